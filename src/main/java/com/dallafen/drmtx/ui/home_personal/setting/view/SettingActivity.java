/*
 * Runs the settings screen: navigation to the about, set-password and privacy-policy pages,
 * logout, and clearing the app cache. Click handlers are registered once in init, through
 * ClickManager or ButterKnife. Logout clears the stored login state, posts a sticky event and
 * returns to the home screen. Cache clearing runs on a worker thread and reports back through a
 * Handler message whose what code chooses between the success and failure display.
 */
package com.dallafen.drmtx.ui.home_personal.setting.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl.common.activity.WebHtmlActivity;
import com.dl.common.bean.MsgEvent;
import com.dl.common.manager.ClickManager;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.jaeger.library.StatusBarUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.ui.home_personal.setting.contract.ISettingContract;
import com.dallafen.drmtx.ui.home_personal.setting.presenter.SettingPresenter;
import com.dallafen.drmtx.ui.home_personal.view.AboutUsActivity;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.user.forget.view.ForgetActivity;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置activity
 */
public class SettingActivity extends BaseMvpActivity<ISettingContract.View, ISettingContract.Presenter>
        implements ISettingContract.View {
    @BindView(R.id.status_bar_fix)
    View statusBarFix;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_about)
    RelativeLayout llAbout;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.ll__privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_set_pwd)
    LinearLayout llSetPwd;

    /**
     * Message codes sent from the cache-clearing thread to handler; they must differ so
     * handleMessage can tell the two outcomes apart.
     */
    private final int CLEAN_SUCCESS = 1001;
    private final int CLEAN_FAIL = 1002;
    /**
     * Rotation shown on the clear icon while the cache is being cleared; loaded once in initView.
     */
    private Animation operatingAnim;


    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        listener();
    }

    @Override
    public ISettingContract.View createView() {
        return this;
    }

    @Override
    public ISettingContract.Presenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_settings;
    }

    private void listener() {
        ClickManager.getInstance().singleClick(llAbout, () -> mSwipeBackHelper.forward(AboutUsActivity.class));
        ClickManager.getInstance().singleClick(llSetPwd, () -> {
            Intent intent = new Intent(this, ForgetActivity.class);
            // Opens ForgetActivity with a title extra for the set-password case.
            intent.putExtra("title", "设置密码");
            mSwipeBackHelper.forward(intent);
        });
        ClickManager.getInstance().singleClick(tvLogout, () -> {
            DialogNormal dialog = DialogUtil.buildDialogNormal(mActivity, "温馨提示", "确定要退出登录?");
            dialog.setSureListener(view -> {
                dialog.dismiss();
                // Hides the rows that apply only while logged in, undoing what initView shows for
                // a logged-in user.
                llSetPwd.setVisibility(View.GONE);
                tvLogout.setVisibility(View.GONE);
                // The login flag and stored user info are cleared before the event is posted and
                // home is opened, so receivers already see the logged-out state.
                MyApp.getInstance().setIsLogin(false);
                UserInfoUtils.setUserInfo(mActivity, null);
                /*发送登出事件*/
                EventBus.getDefault().postSticky(new MsgEvent("logout"));
                // Returns home on fragment index 0 and finishes this screen; because the logout
                // event was posted sticky, subscribers that register later still receive it.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("selectFragment", 0);
                mSwipeBackHelper.forwardAndFinish(intent);
            });
            dialog.show();
        });
        ClickManager.getInstance().singleClick(llPrivacyPolicy, () -> {
            // Opens the privacy policy in the shared web page activity, passing title, type,
            // address and agreement flag as extras.
            Intent intent = new Intent(mActivity, WebHtmlActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("type",1);
            intent.putExtra("data","http://privacy.example/");
            intent.putExtra("isAgreement",1);
            mSwipeBackHelper.forward(intent);
        });
    }


    private void initView() {
        titleName.setText("设置");
        StatusBarUtil.setTranslucentForImageView(mActivity, 50, null);
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DisplayUtil.getStatusBarHeight(mActivity)));
        //加载动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.animation_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // The logout and set-password rows are made visible only when logged in; otherwise they
        // keep the visibility the layout gives them.
        if (MyApp.getInstance().isLogin()) {
            tvLogout.setVisibility(View.VISIBLE);
            llSetPwd.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.title_back, R.id.ll_clear})
    public void onViewClicked(View view) {
        // Both ids share this handler through ButterKnife, and the id picks the action.
        switch (view.getId()) {
            case R.id.title_back:
                mSwipeBackHelper.backward();
                break;
            case R.id.ll_clear:
                clearAppCache();
                break;

        }
    }


    /**
     * Shows the spinning indicator, clears caches off the main thread and lets handler remove the
     * indicator once the result message arrives.
     */
    public void clearAppCache() {
        tvClear.setVisibility(View.VISIBLE);
        ivClear.setVisibility(View.VISIBLE);
        ivClear.startAnimation(operatingAnim);
        new Thread() {
            @Override
            public void run() {
                // what is set in both branches, so handler gets one of the two codes whether
                // clearing returns or throws an Exception.
                Message msg = new Message();
                try {
                    FileUtil.clearAllCache(getApplicationContext());
                    msg.what = CLEAN_SUCCESS;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = CLEAN_FAIL;
                }
                // Sent from the worker thread; handler was created along with the activity on the
                // main thread, so handleMessage can update views.
                handler.sendMessage(msg);
            }
        }.start();


    }

    /**
     * Handles the clean results on the thread that created it; what values other than the two
     * codes match no case and do nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case CLEAN_SUCCESS: {
                    sendEmptyMessageDelayed(0, 500); // 延迟0.5秒
                    ivClear.clearAnimation();
                    tvClear.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    ToastUtil.bottom();
                    break;
                }
                // Failure hides the indicator and stops the rotation just as success does, then
                // shows an error toast.
                case CLEAN_FAIL: {
                    tvClear.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    ivClear.clearAnimation();
                    ToastUtil.error("清除失败");
                    break;
                }
            }
        }
    };
}
