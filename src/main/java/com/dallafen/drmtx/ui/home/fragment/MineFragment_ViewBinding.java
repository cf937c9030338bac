/*
 * Connects the profile layout's views to a MineFragment. The constructor finds each required id in
 * the source view, assigns it to the fragment's field, and for clickable views installs a
 * debouncing listener that calls the matching handler. The seven clicked views are also held here
 * so unbind can detach their listeners after it has nulled the fragment's fields. unbind may run
 * once; a second call throws.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dallafen.drmtx.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets unbind reject a repeated call.
   */
  private MineFragment target;

  private View btnOpinionClickView;

  private View imgQrCodeClickView;

  private View btnInfoClickView;

  private View btnRecordClickView;

  private View btnCollectClickView;

  private View btnSetClickView;

  private View btnQuestionClickView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // btnOpinion is looked up once and serves as both the fragment field, which must be a
    // SuperTextView, and the click target. The listener therefore sits on the same instance the
    // fragment reads.
    view = Utils.findRequiredView(source, R.id.btnOpinion, "field 'btnOpinion' and method 'btnOpinion'");
    target.btnOpinion = Utils.castView(view, R.id.btnOpinion, "field 'btnOpinion'", SuperTextView.class);
    btnOpinionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnOpinion();
      }
    });
    // findRequiredViewAsType throws IllegalStateException with the quoted field description if the
    // id is missing or the view has another type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvChildbirthDate = Utils.findRequiredViewAsType(source, R.id.tvChildbirthDate, "field 'tvChildbirthDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode' and method 'imgQrCode'");
    target.imgQrCode = Utils.castView(view, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
    imgQrCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgQrCode();
      }
    });
    target.tvStateText = Utils.findRequiredViewAsType(source, R.id.tvStateText, "field 'tvStateText'", TextView.class);
    target.tvStateType = Utils.findRequiredViewAsType(source, R.id.tvStateType, "field 'tvStateType'", TextView.class);
    target.tvGuardianshipResult = Utils.findRequiredViewAsType(source, R.id.tvGuardianshipResult, "field 'tvGuardianshipResult'", TextView.class);
    // Here the field and id names differ, as with tvPregnancy and tv_pregnancy; the id is what
    // must exist in the layout.
    target.tvPregnancy = Utils.findRequiredViewAsType(source, R.id.tv_pregnancy, "field 'tvPregnancy'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'btnInfo' and method 'btnInfo'");
    target.btnInfo = Utils.castView(view, R.id.btnInfo, "field 'btnInfo'", RelativeLayout.class);
    btnInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecord, "field 'btnRecord' and method 'btnRecord'");
    target.btnRecord = Utils.castView(view, R.id.btnRecord, "field 'btnRecord'", SuperTextView.class);
    btnRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'btn_collect'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", SuperTextView.class);
    btnCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSet, "field 'btnSet' and method 'btnSet'");
    target.btnSet = Utils.castView(view, R.id.btnSet, "field 'btnSet'", SuperTextView.class);
    btnSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSet();
      }
    });
    // btn_question has no fragment field; only its click is bound, and the view is reachable only
    // through btnQuestionClickView.
    view = Utils.findRequiredView(source, R.id.btn_question, "method 'btn_question'");
    btnQuestionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_question();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before anything else so the null check above catches a second call.
    this.target = null;

    // After this the fragment's view fields are null, so the fragment must not use them.
    target.btnOpinion = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvChildbirthDate = null;
    target.imgQrCode = null;
    target.tvStateText = null;
    target.tvStateType = null;
    target.tvGuardianshipResult = null;
    target.tvPregnancy = null;
    target.tvDay = null;
    target.btnInfo = null;
    target.btnRecord = null;
    target.btnCollect = null;
    target.btnSet = null;

    // Each stored view loses its listener, which held the fragment through the captured target.
    btnOpinionClickView.setOnClickListener(null);
    btnOpinionClickView = null;
    imgQrCodeClickView.setOnClickListener(null);
    imgQrCodeClickView = null;
    btnInfoClickView.setOnClickListener(null);
    btnInfoClickView = null;
    btnRecordClickView.setOnClickListener(null);
    btnRecordClickView = null;
    btnCollectClickView.setOnClickListener(null);
    btnCollectClickView = null;
    btnSetClickView.setOnClickListener(null);
    btnSetClickView = null;
    btnQuestionClickView.setOnClickListener(null);
    btnQuestionClickView = null;
  }
}
