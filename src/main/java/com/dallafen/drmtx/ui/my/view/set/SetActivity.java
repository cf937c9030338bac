/*
 * Settings screen: init shows the current cache size, restores the new-message switch from stored
 * user info, and turns the push channel on or off as the switch changes. It then asks the
 * presenter for the version, and the reply fills the version row. Row clicks open the password,
 * agreement and account-security screens, or show a confirmation dialog for clearing the cache or
 * logging out. Cache clearing runs on a worker thread and reports through a Handler message, which
 * refreshes the cache row on the main thread. Logout goes to the presenter, whose logout callback
 * dismisses the dialog, finishes the activity and calls onTokenFail.
 */
package com.dallafen.drmtx.ui.my.view.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.ToastUtil;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.my.contract.ISetContract;
import com.dallafen.drmtx.ui.my.presenter.SetPresenter;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.CommonDialog;

public class SetActivity extends BaseMvpActivity<ISetContract.View, ISetContract.Presenter> implements ISetContract.View, OnTitleBarListener {


    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.btnPWD)
    SuperTextView btnPWD;
    @BindView(R.id.btnUserAgreement)
    SuperTextView btnUserAgreement;
    @BindView(R.id.tvVersionInfo)
    SuperTextView tvVersionInfo;

    @BindView(R.id.btnPrivacyAgreement)
    SuperTextView btnPrivacyAgreement;

    @BindView(R.id.btnCache)
    SuperTextView btnCache;

    @BindView(R.id.st_new_message)
    SuperTextView stNewMessage;

    @BindView(R.id.btnOut)
    SuperButton btnOut;

    /**
     * Holds the logout dialog so the presenter's logout callback can dismiss it; the cache dialog
     * uses its own local variable instead.
     */
    private CommonDialog dialog;
    @Override
    public int getContentViewId() {
        return R.layout.activity_set;
    }

    private UserResponse user;
    private CloudPushService mPushService;

    @Override
    public void init(Bundle savedInstanceState) {
        titlebar.setOnTitleBarListener(this);
        //算一次当前缓存
        btnCache.setCenterString("当前缓存:" + FileUtil.getFormatSize(FileUtil.getCacheSize(this)));
        // The switch gets its stored state before its listener is attached, so this initial
        // setting does not trigger the push-channel calls below.
        this.stNewMessage.setSwitchIsChecked(UserInfoUtils.getNewMassageNotice());
        this.mPushService = PushServiceFactory.getCloudPushService();
        stNewMessage.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is stored first, whatever the push call then returns; the
                // callbacks below only log the outcome.
                UserInfoUtils.setNewMassageNotice(isChecked);
                if (isChecked) {
                    //开启推送
                    PushServiceFactory.getCloudPushService().turnOnPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            Log.e("MyMessageReceiver","开启推送成功" + msg);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            Log.e("MyMessageReceiver","开启推送失败" + errorMsg);
                        }
                    });
                } else {
                    //关闭推送
                    PushServiceFactory.getCloudPushService().turnOffPushChannel(new CommonCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            Log.e("MyMessageReceiver","关闭推送成功" + msg);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMsg) {
                            Log.e("MyMessageReceiver","关闭推送失败" + errorMsg + "   " + errorCode);
                        }
                    });
                }
            }
        });
        // The reply is delivered to getVersion(VersionResponse) below, which fills the version
        // row.
        mPresenter.getVersion();
    }


    @Override
    public ISetContract.Presenter createPresenter() {
        return new SetPresenter();
    }

    @Override
    public ISetContract.View createView() {
        return this;
    }


    @OnClick({R.id.btnPWD,R.id.btnPrivacyAgreement, R.id.btnUserAgreement, R.id.btnCache, R.id.tvVersionInfo})
    public void onClick(View view) {
        // Dispatches by view id. tvVersionInfo is listed in @OnClick but has no case, so it falls
        // to default and does nothing.
        switch (view.getId()) {
            case R.id.btnPWD:
                AppUtil.startActivity(this, UpdataPwdActivity.class);
                break;
            case R.id.btnPrivacyAgreement:
                // Both agreement rows open AgreementActivity with the same url extra and differ
                // only in the title extra: "隐私政策" (privacy policy) or "用户协议" (user agreement).
                Bundle bundle = new Bundle();
                bundle.putString("url","http://agreement.example/#/");
                bundle.putString("title","隐私政策");
                AppUtil.startActivityWithBundle(this, AgreementActivity.class, bundle);
                break;
            case R.id.btnUserAgreement:
                Bundle bundle2 = new Bundle();
                bundle2.putString("url","http://agreement.example/#/");
                bundle2.putString("title","用户协议");
                AppUtil.startActivityWithBundle(this, AgreementActivity.class, bundle2);
                break;
            case R.id.btnCache://清空缓存
                clearAppCache();
                break;

            default:
                break;
        }
    }



    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
    /**
     * Message codes sent by the cache-clearing thread; the handler ignores any other what value.
     */
    private final int CLEAN_SUCCESS = 1001;
    private final int CLEAN_FAIL = 1002;
    /**
     * The Handler is created while the activity is being constructed, on the main thread, so
     * handleMessage runs on the main looper and may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAN_SUCCESS:
                    sendEmptyMessageDelayed(0,500);
                    // Both branches dismiss the loading dialog shown before the worker thread
                    // started, then recompute the cache size so the row shows what remains.
                    dismissDialogLoading();
                    ToastUtil.bottom();
                    btnCache.setCenterString("当前缓存:" + FileUtil.getFormatSize(FileUtil.getCacheSize(SetActivity.this)));
                    break;
                case CLEAN_FAIL:
                    dismissDialogLoading();
                    ToastUtil.error("清除失败");
                    btnCache.setCenterString("当前缓存:" + FileUtil.getFormatSize(FileUtil.getCacheSize(SetActivity.this)));
                    break;
                default:
                    break;
            }
        }

    };


    /**
     * 清理App中的缓存
     */
    public void clearAppCache() {
        // This local dialog shadows the dialog field, so the logout dialog stored there is left
        // untouched.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("您确定要清理缓存吗?")
                .setTitle("温馨提示")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        showDialogLoading();
                        // Clearing runs off the main thread. The result comes back only through
                        // handler, because views must not be touched from this thread.
                        new Thread(){
                            public void run() {
                                Message msg = new Message();
                                // An exception from clearAllCache becomes CLEAN_FAIL and a normal
                                // return becomes CLEAN_SUCCESS, so each run sends one message.
                                try {
                                    FileUtil.clearAllCache(getApplicationContext());
                                    msg.what = CLEAN_SUCCESS;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    msg.what = CLEAN_FAIL;
                                }
                                handler.sendMessage(msg);
                            };
                        }.start();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind finds SetActivity_ViewBinding and fills the @BindView fields and
        // @OnClick handlers from this activity's window.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnOut)
    public void onClick() {
        // Stored in the field rather than a local, because logout(Boolean) dismisses it after the
        // presenter answers.
        dialog = new CommonDialog(this);
        dialog.setMessage("您确定要退出登录吗?")
                .setTitle("温馨提示")
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog stays open here; logout(Boolean) closes it when the presenter
                        // reports back.
                        mPresenter.logout();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * This handler only opens the account-security screen. The logout dialog belongs to btnOut and
     * the no-argument onClick above.
     */
    @OnClick(R.id.btnLogOut)
    public void btnLogOut() {
        AppUtil.startActivity(this, AccountSecurityActivity.class);
    }

    @Override
    public void logout(Boolean b) {
        // This needs the dialog field set by onClick() before the presenter's answer arrives. The
        // Boolean argument is not read, so any answer ends the screen and calls onTokenFail.
        this.dialog.dismiss();
        finish();
        onTokenFail();
    }

    @Override
    public void unregister(Object bean) {

    }

    @Override
    public void getVerification(String msg) {

    }

    @Override
    public void getVersion(VersionResponse response) {
        String name = AppUtil.getAppVersionName(this);
        // Shows the installed version name followed by response.name in parentheses; for example,
        // "2.1" and "2.3" give "2.1(2.3)".
        tvVersionInfo.setRightString(name +"("+response.name+")");
    }
}
