/*
 * Wires the views of a login screen into fields of a LoginActivity and routes their clicks to its
 * handler methods, then undoes that wiring on request. The constructor finds each view by id in a
 * source view, casts it to the field's type and stores it on the activity. Eight of the views also
 * get a debounced click listener that calls back into the activity. Those eight views are also
 * kept here, so that unbind can detach their listeners after the activity's fields are cleared.
 * Construction comes first, and unbind may be called only once.
 */
package com.dallafen.drmtx.ui.login.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dallafen.drmtx.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. Unbind sets it to null, which is how a second unbind call is detected.
     */
    private LoginActivity target;

    /**
     * Clickable views are kept only so unbind can remove their listeners, since the activity's own
     * fields are nulled before that happens.
     */
    private View ivBackView;
    private View tvGetCodeView;
    private View btnLogin1View;
    private View btnLogin2View;
    private View btnLogin3View;
    private View logoView;
    private View url1View;
    private View url2View;

    /**
     * Searches the window's decor view, so the activity's content view must already be set,
     * otherwise the required lookups below fail.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws, and the quoted
     * field and method names go into the message. So a layout lacking any of these ids cannot be
     * bound at all.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'iv_back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_back();
            }
        });
        // Views without a listener are found and cast in one step.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // This view uses the no-argument onClick, while the three login buttons below call the
        // overload that receives the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnLogin1, "field 'btnLogin1' and method 'onClick'");
        target.btnLogin1 = Utils.castView(view, R.id.btnLogin1, "field 'btnLogin1'", SuperButton.class);
        btnLogin1View = view;
        // The three login buttons share onClick(View), which gets the clicked view to tell them
        // apart. btnLogin3 is bound as a TextView, not a SuperButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin2, "field 'btnLogin2' and method 'onClick'");
        target.btnLogin2 = Utils.castView(view, R.id.btnLogin2, "field 'btnLogin2'", SuperButton.class);
        btnLogin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin3, "field 'btnLogin3' and method 'onClick'");
        target.btnLogin3 = Utils.castView(view, R.id.btnLogin3, "field 'btnLogin3'", TextView.class);
        btnLogin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", CheckBox.class);
        target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.llPwd, "field 'llPwd'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'logo'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logo();
            }
        });
        target.tvLoginInfo = Utils.findRequiredViewAsType(source, R.id.tv_login_info, "field 'tvLoginInfo'", TextView.class);
        // Both url views send their clicks to onUrlClick with the clicked view, so that method
        // decides which one was tapped.
        view = Utils.findRequiredView(source, R.id.url1, "field 'url1' and method 'onUrlClick'");
        target.url1 = Utils.castView(view, R.id.url1, "field 'url1'", TextView.class);
        url1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUrlClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.url2, "field 'url2' and method 'onUrlClick'");
        target.url2 = Utils.castView(view, R.id.url2, "field 'url2'", TextView.class);
        url2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUrlClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps the target in a local before nulling the field, so the rest of the method can
        // still clear the activity's views.
        LoginActivity target = this.target;
        // A second call finds the field already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the activity's references to the layout. Any later use of
        // these fields in the activity will hit null.
        target.ivBack = null;
        target.etPhone = null;
        target.etPwd = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.llCode = null;
        target.btnLogin1 = null;
        target.btnLogin2 = null;
        target.btnLogin3 = null;
        target.ivCheck = null;
        target.llPrivacy = null;
        target.llPwd = null;
        target.logo = null;
        target.tvLoginInfo = null;
        target.url1 = null;
        target.url2 = null;

        // Each listener holds the activity through its captured target, so removing the listeners
        // breaks that link too. The stored views are then nulled.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnLogin1View.setOnClickListener(null);
        btnLogin1View = null;
        btnLogin2View.setOnClickListener(null);
        btnLogin2View = null;
        btnLogin3View.setOnClickListener(null);
        btnLogin3View = null;
        logoView.setOnClickListener(null);
        logoView = null;
        url1View.setOnClickListener(null);
        url1View = null;
        url2View.setOnClickListener(null);
        url2View = null;
    }
}
