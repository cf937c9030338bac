/*
 * Connects RecardActiveActivity's annotated fields to views found under a root view and routes
 * clicks on four views to onViewClicked. Lookups use Butterknife's required-view helpers, which
 * throw when a view is absent or of the wrong type. Each clicked view is kept in a field so unbind
 * can detach its listener. unbind then clears every field and can run only once.
 */
package com.dallafen.drmtx.ui.inner.recard_active.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.drmtx.R;

public class RecardActiveActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected and rejected.
     */
    private RecardActiveActivity target;

    /**
     * Holds the open_eye view so unbind can remove its listener. The next three fields do the same
     * for tv_reset, tv_submit and title_back.
     */
    private View view7f080198;

    private View view7f0802fa;

    private View view7f080305;

    private View view7f080242;

    public RecardActiveActivity_ViewBinding(RecardActiveActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public RecardActiveActivity_ViewBinding(final RecardActiveActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.statusBarFix = Utils.findRequiredView(source, R.id.status_bar_fix, "field 'statusBarFix'");
        // This one view is both the openEye field and a click source: it is found once, then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.open_eye, "field 'openEye' and method 'onViewClicked'");
        target.openEye = Utils.castView(view, R.id.open_eye, "field 'openEye'", ImageView.class);
        view7f080198 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recodePwd = Utils.findRequiredViewAsType(source, R.id.recode_pwd, "field 'recodePwd'", EditText.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'reset' and method 'onViewClicked'");
        target.reset = Utils.castView(view, R.id.tv_reset, "field 'reset'", TextView.class);
        view7f0802fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_submit and title_back have no field in the activity, only the click routing.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        view7f080305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
        view7f080242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RecardActiveActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.statusBarFix = null;
        target.openEye = null;
        target.recodePwd = null;
        target.line = null;
        target.note = null;
        target.reset = null;

        // Listeners are cleared before the view references are dropped, because each anonymous
        // listener holds the activity.
        view7f080198.setOnClickListener(null);
        view7f080198 = null;
        view7f0802fa.setOnClickListener(null);
        view7f0802fa = null;
        view7f080305.setOnClickListener(null);
        view7f080305 = null;
        view7f080242.setOnClickListener(null);
        view7f080242 = null;
    }
}
