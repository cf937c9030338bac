/*
 * Wires the activity's view fields and click handlers in the ButterKnife binding style. The
 * constructor looks up each required view by id under a source view (the window decor view by
 * default), assigns it to the matching activity field, and attaches debouncing click listeners on
 * five rows that forward to the activity's handler methods. The clicked views are kept so that
 * `unbind` can detach their listeners; `unbind` also nulls every bound field and throws if it is
 * called a second time.
 */
package com.dallafen.drmtx.ui.guardianship.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;

public class PlugActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a repeated `unbind` is detected.
   */
  private PlugActivity target;

  /**
   * The five click views are stored only so their listeners can be removed in `unbind`.
   */
  private View etDoctorClick;

  private View etContactsRelationClick;

  private View etBirthdayClick;

  private View etMenstruationClick;

  private View btnCompleteClick;

  public PlugActivity_ViewBinding(PlugActivity target) {
    // Looks up views under the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PlugActivity_ViewBinding(final PlugActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws when the id is missing; the description string is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.etDoctor, "field 'etDoctor' and method 'etDoctor'");
    target.etDoctor = Utils.castView(view, R.id.etDoctor, "field 'etDoctor'", SuperTextView.class);
    etDoctorClick = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.etDoctor();
      }
    });
    // Rows without a click handler are looked up and cast in a single call.
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.etContacts, "field 'etContacts'", SuperTextView.class);
    target.etContactsMobile = Utils.findRequiredViewAsType(source, R.id.etContactsMobile, "field 'etContactsMobile'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.etContactsRelation, "field 'etContactsRelation' and method 'etContactsRelation'");
    target.etContactsRelation = Utils.castView(view, R.id.etContactsRelation, "field 'etContactsRelation'", SuperTextView.class);
    etContactsRelationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.etContactsRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.etBirthday, "field 'etBirthday' and method 'etBirthday'");
    target.etBirthday = Utils.castView(view, R.id.etBirthday, "field 'etBirthday'", SuperTextView.class);
    etBirthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.etBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.etMenstruation, "field 'etMenstruation' and method 'etMenstruation'");
    target.etMenstruation = Utils.castView(view, R.id.etMenstruation, "field 'etMenstruation'", SuperTextView.class);
    etMenstruationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.etMenstruation();
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'btnComplete'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", SuperButton.class);
    btnCompleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnComplete();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PlugActivity target = this.target;
    // A second call fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDoctor = null;
    target.etContacts = null;
    target.etContactsMobile = null;
    target.etContactsRelation = null;
    target.etBirthday = null;
    target.etMenstruation = null;
    target.titlebar = null;
    target.btnComplete = null;
    target.tvTip = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    etDoctorClick.setOnClickListener(null);
    etDoctorClick = null;
    etContactsRelationClick.setOnClickListener(null);
    etContactsRelationClick = null;
    etBirthdayClick.setOnClickListener(null);
    etBirthdayClick = null;
    etMenstruationClick.setOnClickListener(null);
    etMenstruationClick = null;
    btnCompleteClick.setOnClickListener(null);
    btnCompleteClick = null;
  }
}
