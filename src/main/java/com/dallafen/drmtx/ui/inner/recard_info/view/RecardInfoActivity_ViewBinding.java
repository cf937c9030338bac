/*
 * Binds the record-info activity's views from a layout root to its fields and connects eleven
 * clickable views to the activity's single onViewClicked handler. The constructor does every
 * lookup and sets every listener. unbind reverses this by nulling the activity's view fields and
 * detaching each listener. Each clickable view is held in its own field so that unbind can reach
 * it later. A binder can be unbound only once, because the target reference is cleared on the
 * first call.
 */
package com.dallafen.drmtx.ui.inner.recard_info.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class RecardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private RecardInfoActivity target;

  /**
   * Each of the view fields below holds one clicked view so unbind can remove its listener. The
   * names are used as they stand.
   */
  private View view2131296891;

  private View view2131297058;

  private View view2131297248;

  private View view2131296812;

  private View view2131296815;

  private View view2131296813;

  private View view2131296809;

  private View view2131296811;

  private View view2131296851;

  private View view2131296848;

  private View view2131296853;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public RecardInfoActivity_ViewBinding(RecardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecardInfoActivity_ViewBinding(final RecardInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is absent from source, so every bound id must
    // exist in the layout. The quoted description names the field in that error.
    target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'idCard'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'area'", TextView.class);
    target.recardNoTv = Utils.findRequiredViewAsType(source, R.id.tv_recard_no, "field 'recardNoTv'", TextView.class);
    target.bedNo = Utils.findRequiredViewAsType(source, R.id.tv_bed_no, "field 'bedNo'", TextView.class);
    target.dector = Utils.findRequiredViewAsType(source, R.id.tv_dector, "field 'dector'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'address'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'week'", TextView.class);
    target.relationName = Utils.findRequiredViewAsType(source, R.id.tv_relation_name, "field 'relationName'", TextView.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'relation'", TextView.class);
    // This view is both a field and a click target, so it is looked up once as a plain View and
    // then cast, keeping one reference for both uses.
    view = Utils.findRequiredView(source, R.id.tv_relation_mobile, "field 'relationMobile' and method 'onViewClicked'");
    target.relationMobile = Utils.castView(view, R.id.tv_relation_mobile, "field 'relationMobile'", TextView.class);
    view2131297248 = view;
    // The debouncing listener suppresses repeat clicks in quick succession. Every click routes to
    // the same onViewClicked, which must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idcard, "method 'onViewClicked'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bed_no, "method 'onViewClicked'");
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dector, "method 'onViewClicked'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation_name, "method 'onViewClicked'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation_mobile, "method 'onViewClicked'");
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings. It must not be called twice.
   */
  @Override
  public void unbind() {
    RecardInfoActivity target = this.target;
    // A second call fails loudly because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets its views be released along with the layout.
    target.statusBarFix = null;
    target.titleName = null;
    target.name = null;
    target.idCard = null;
    target.area = null;
    target.recardNoTv = null;
    target.bedNo = null;
    target.dector = null;
    target.address = null;
    target.dateTv = null;
    target.week = null;
    target.relationName = null;
    target.relation = null;
    target.relationMobile = null;

    // The listener is removed before the reference is dropped. Each anonymous listener captures
    // target, so a listener left attached would keep the activity reachable from its view.
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
