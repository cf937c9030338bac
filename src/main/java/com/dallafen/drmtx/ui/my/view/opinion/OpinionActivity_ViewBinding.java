/*
 * Connects OpinionActivity's four view fields to their views, routes the commit button's clicks to
 * onCommit, and undoes all of this in unbind. Each lookup fails with a message naming the field or
 * method when its view is missing. unbind may run only once.
 */
package com.dallafen.drmtx.ui.my.view.opinion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.param.FileParam;
import com.dallafen.drmtx.net.param.OpinionParam;
import com.dallafen.drmtx.ui.my.adapter.OpinionAdapter;
import com.dallafen.drmtx.ui.my.adapter.OpinionPhotoAdapter;
import com.dallafen.drmtx.ui.my.contract.IOpinionContract;
import com.dallafen.drmtx.ui.my.presenter.OpinionPresenter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Binds OpinionActivity's view fields and click methods, as ButterKnife's generated binding does. */
public class OpinionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private OpinionActivity target;
  /**
   * Every view given a click listener, kept so that unbind can remove each listener.
   */
  private final java.util.List<View> clickViews = new java.util.ArrayList<>();

  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The message names onCommit, so a missing button is reported against that method.
    View v_btnCommit = Utils.findRequiredView(source, R.id.btnCommit, "method 'onCommit'");
    clickViews.add(v_btnCommit);
    // DebouncingOnClickListener drops clicks that follow one another too closely, which keeps a
    // double tap from starting two submissions.
    v_btnCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titlebar = null;
    target.edittext = null;
    target.recyclerView1 = null;
    target.recyclerView = null;
    for (View view : clickViews) {
      // Clearing the listener stops a later tap from calling onCommit on an activity whose fields
      // are null.
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
