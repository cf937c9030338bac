/*
 * Gives fragments the presenter wiring and the loading and error handling of the activity base,
 * tied to the view's lifetime. onCreateView inflates and binds the layout; onViewCreated creates
 * and attaches the presenter and subscribes to EventBus; onDestroyView undoes all three. Resume,
 * pause and hide/show all feed one visibility flag, so the subclass gets one call per real change.
 * Loading dialogs and token failures go up to the host activity when it is an IView.
 */
package com.dallafen.drmtx.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dl.common.base.IPresenter;
import com.dl.common.base.IView;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.LoadingLayout;
import com.dallafen.drmtx.net.Param;
import com.dallafen.drmtx.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment with a presenter, the fragment counterpart of BaseMvpActivity. It also tells its
 * subclass when it becomes visible for the first time (onFragmentFirstVisible), each time it
 * becomes visible (onFragmentLoad) and each time it is hidden (onFragmentStop).
 */
public abstract class BaseMvpFragment<V extends IView, P extends IPresenter<V>> extends Fragment implements IView {
    protected P mPresenter;
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Not set here: a subclass must assign it, otherwise the in-page loading, content and error
     * calls do nothing.
     */
    protected LoadingLayout mLoadingLayout;
    protected boolean isRefresh;
    private Unbinder mUnbinder;
    /** True until the fragment has been visible once. */
    public boolean isFirst = true;
    private boolean mVisible;

    public abstract int getLayoutRes();

    public abstract void initView();

    protected abstract void managerArguments();

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context fails this cast.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before managerArguments and initView, so both can already use
        // it; the attached view is a fresh createView result that is not kept in a field.
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        // The subscriber is sticky, so registering delivers the last sticky MsgEvent at once.
        EventBus.getDefault().register(this);
        managerArguments();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still resumes with its host; it counts as visible only while shown.
        if (!isHidden()) {
            changeVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown while the host is paused stays invisible until onResume.
        changeVisible(!hidden && isResumed());
    }

    private void changeVisible(boolean visible) {
        // Drops repeated states, e.g. onPause followed by a hide, so each hook runs once per
        // change.
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        onFragmentVisibleChange(visible);
        // Example: the first resume calls onFragmentFirstVisible, a hide then calls
        // onFragmentStop, and showing it again calls onFragmentLoad; onFragmentVisibleChange runs
        // before each of them.
        if (visible && isFirst) {
            isFirst = false;
            onFragmentFirstVisible();
        } else if (visible) {
            onFragmentLoad();
        } else {
            onFragmentStop();
        }
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    public void onFragmentFirstVisible() {
    }

    protected void onFragmentLoad() {
    }

    protected void onFragmentStop() {
    }

    @Override
    public void onDestroyView() {
        // Undoes onViewCreated, so a view created again registers and attaches anew.
        EventBus.getDefault().unregister(this);
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MsgEvent event) {
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public void callPhone(String phone) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public void showTelDialog(String phone) {
        new AlertDialog.Builder(mContext)
                .setMessage(phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", (dialog, which) -> callPhone(phone))
                .show();
    }

    /** Moves the layout below the status bar. */
    public void setMargin(Context context, RelativeLayout layout) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        // Adds to the current margin, so each call moves the layout down by another status bar
        // height.
        params.topMargin += statusBarHeight(context);
        layout.setLayoutParams(params);
    }

    /** Pads the layout's content below the status bar. */
    public void addTopPadding(Context context, LinearLayout layout) {
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + statusBarHeight(context),
                layout.getPaddingRight(), layout.getPaddingBottom());
    }

    private static int statusBarHeight(Context context) {
        // Reads the platform's status_bar_height dimension; 0 when that resource is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void startActivity(Class<? extends Activity> cls) {
        // These overloads build an explicit intent on mContext, which is set only once the
        // fragment is attached.
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        startActivity(new Intent(mContext, cls).putExtras(bundle));
    }

    public void startActivity(Class<? extends Activity> cls, String key, String value) {
        startActivity(new Intent(mContext, cls).putExtra(key, value));
    }

    public void startActivity(Class<? extends Activity> cls, String key, int value) {
        startActivity(new Intent(mContext, cls).putExtra(key, value));
    }

    @Override
    public void showDialogLoading() {
        // The dialog belongs to the host activity; a host that is not an IView shows nothing.
        if (mActivity instanceof IView) {
            ((IView) mActivity).showDialogLoading();
        }
    }

    @Override
    public void dismissDialogLoading() {
        if (mActivity instanceof IView) {
            ((IView) mActivity).dismissDialogLoading();
        }
    }

    @Override
    public void errorDialog(Throwable e) {
        dismissDialogLoading();
        // The throwable is not shown: every failure gives the same network message.
        ToastUtil.error("网络连接失败，请稍后重试");
    }

    @Override
    public void showUILoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }

    @Override
    public void dismissUILoading() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
    }

    @Override
    public void errorUI() {
        if (mLoadingLayout != null) {
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onTokenFail() {
        // The host clears the session and opens the login screen; a host that is not an IView
        // ignores the failure.
        if (mActivity instanceof IView) {
            ((IView) mActivity).onTokenFail();
        }
    }

    public boolean isUserLogin() {
        // Login is judged by the stored mobile number alone, not by the token.
        return !TextUtils.isEmpty(UserInfoUtils.getMobile());
    }

    /** Not logged in: asks the home screen to show the login. */
    public void checkUserOnline() {
        if (!isUserLogin()) {
            EventBus.getDefault().post(new MsgEvent(Param.EVENT_SHOW_LOGIN_DIALOG));
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.normal(msg);
    }
}
