/*
 * Hosts the main screen: five fragments share one container. Four of them are reached through a
 * radio-group tab bar and the guardianship one through a separate button, and switching hides the
 * shown fragment and shows or adds the next. Start-up loads preferences, builds the fragment list,
 * wires the tabs, applies tab extras from the launching intent, binds push and asks the presenter
 * for the latest version. Later intents and EventBus messages drive the same tab switching, re-run
 * push binding and profile loading after login, and swap the message tab icon. A first-launch flag
 * in activity preferences decides whether a privacy dialog is shown.
 */
package com.dallafen.drmtx.ui.home.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.dl.common.base.BaseDataObserver;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpActivity;
import com.dallafen.drmtx.listener.MainListener;
import com.dallafen.drmtx.net.response.BannerResponse;
import com.dallafen.drmtx.net.response.TextResponse;
import com.dallafen.drmtx.net.response.TipResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.VersionResponse;
import com.dallafen.drmtx.ui.home.contract.IHomeContract;
import com.dallafen.drmtx.ui.home.dialog.DialogPrivate;
import com.dallafen.drmtx.ui.home.fragment.GuardianshipFragment;
import com.dallafen.drmtx.ui.home.fragment.HomeFragment;
import com.dallafen.drmtx.ui.home.fragment.MineFragment;
import com.dallafen.drmtx.ui.home.fragment.MsgFragment;
import com.dallafen.drmtx.ui.home.fragment.PopularFragment;
import com.dallafen.drmtx.ui.home.presenter.HomePresenter;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.login.model.LoginModel;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as contract view, tab listener, push-bind callback and main listener at once, so the
 * presenter, radio group, push service and other screens all call back into this one instance.
 */
public class HomeActivity extends BaseMvpActivity<IHomeContract.View, IHomeContract.Presenter> implements IHomeContract.View, RadioGroup.OnCheckedChangeListener, CommonCallback, MainListener {

    @BindView(R.id.tv_guardianship)
    TextView tv_guardianship;
    @BindView(R.id.btn_guardianship)
    View btn_guardianship;
    @BindView(R.id.btn_massage)
    RadioButton btn_massage;

    private RadioGroup mRadioGroup;

    /**
     * Fragment now visible in the content container; null only until the first startFragmentAdd
     * call, which adds without hiding anything.
     */
    private Fragment current_fragment;
    private HomeFragment homeFragment;
    private PopularFragment popularFragment;
    private GuardianshipFragment guardianshipFragment;
    private MsgFragment msgFragment;
    private MineFragment mineFragment;
    /**
     * Filled by initData in a fixed order: 0 home, 1 popular, 2 guardianship, 3 messages, 4 mine.
     * onCheckedChanged and toGuardianship index it by these positions, so reordering the adds
     * breaks the tab mapping.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.activity_home;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Preferences must exist before checkFirstTimeLaunch and the privacy dialog read or write
        // the launch flag; getPreferences gives a file private to this activity.
        sharedPreferences = getPreferences(MODE_PRIVATE);
        // Order matters: initData fills the fragment list and initView finds the radio group
        // before initFragment uses both. selectTab runs afterwards so intent extras override the
        // default home tab.
        initData();
        initView();
        initFragment();
        selectTab(getIntent());
        initPush();
        Log.e("ali  热补丁 打开首页", "6666666666");
        // The answer arrives later through getVersion.
        mPresenter.getVersion();

        if (checkFirstTimeLaunch()) {
            Log.d("是否首次进入", "1112312312312312312312");
            goPrivate();
        }else {
            Log.d("是否首次进入", "gkldskgldskgldskglsdkglsd");
        }
    }

    /**
     * Shows the privacy dialog. Refusing writes the launch flag back to true, so the next launch
     * asks again, and then closes the activity. Agreeing keeps the false already written by
     * checkFirstTimeLaunch.
     */
    private void goPrivate() {
        DialogPrivate dp = new DialogPrivate();
        dp.BottomDialog(this);
        dp.setOnDialogClickListener(new DialogPrivate.OnDialogClickListener() {
            @Override
            public void onRefuseListener() {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isFirstTimeLaunch", true);
                editor.apply();
                finish();
            }

            @Override
            public void onAgreeListener() {
            }
        });
    }

    private SharedPreferences sharedPreferences;
    /**
     *  检查是否首次进入应用
     */
    private boolean checkFirstTimeLaunch() {
        // A missing key reads as true, so a fresh install counts as the first launch. The flag is
        // then cleared, so this returns true only once until something writes true again.
        boolean isFirstTimeLaunch = sharedPreferences.getBoolean("isFirstTimeLaunch", true);
        if (isFirstTimeLaunch) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isFirstTimeLaunch", false);
            editor.apply();
        }
        return isFirstTimeLaunch;
    }

    /**
     * Reached only from the login-success event; opens the settings prompt when notifications are
     * off for this app.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void checkNotificationEnabled() {
        boolean isOpened = isNotificationEnabled(this);
        LogUtil.d("is notification enabled: " + isOpened);
        if(!isOpened) {
            goSetting();
        }
    }



    /**
     * Reports the app-wide notification switch as NotificationManagerCompat sees it, not any
     * single channel.
     */
    public boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }


    private void goSetting() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("检测到您的通知权限已关闭，暂无法接收通知消息，请前往开启")
                .setTitle("温馨提示")
                .setNegtive("取消")
                .setPositive("去设置")
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // The settings intent depends on the platform level. Level 26 and up
                        // passes the package under the platform extra key, and 21 to 25 pass
                        // package and uid under the older keys. Anything lower opens the app
                        // details page by package URI.
                        Intent intent = new Intent();
                        if (Build.VERSION.SDK_INT >= 26) {
                            // android 8.0引导
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            // android 5.0-7.0
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else {
                            // 其他
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                        }
                        // The new-task flag lets the settings screen start in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private CloudPushService mPushService;
    /**
     * Logs the push device id, then binds an account only when a device id is stored; the bind
     * result comes back to this activity's onSuccess or onFailed. Runs at start-up and again after
     * each login.
     */
    private void initPush() {
        Log.e("MyMessageReceiver 设备id：",  PushServiceFactory.getCloudPushService().getDeviceId());//设备ID
        if (!UserInfoUtils.getDeviceId().isEmpty()){
            mPushService = PushServiceFactory.getCloudPushService();
            mPushService.bindAccount(UserInfoUtils.getDeviceId(), this);
        }

    }

    private void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_tab);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Maps tab ids to list positions. Guardianship has no radio button, and the -1 id sent
        // when clearCheck empties the group matches no case, so nothing new is shown then.
        switch (checkedId){
            case R.id.btn_home:
                startFragmentAdd(mFragmentList.get(0));
                break;
            case R.id.btn_popular:
                startFragmentAdd(mFragmentList.get(1));
                break;
            case R.id.btn_massage:
                // The sticky cancel event comes back through onEvent and restores the plain
                // message icon before the messages fragment is shown.
                EventBus.getDefault().postSticky(new MsgEvent("event_message_red_cancel", "event_message_red_cancel", ""));
                startFragmentAdd(mFragmentList.get(3));
                break;
            case R.id.btn_my:
                startFragmentAdd(mFragmentList.get(4));
                break;

        }
        // Every change, including clearCheck's -1 callback, greys the guardianship label;
        // toGuardianship therefore sets its highlight colour only after clearing the group.
        tv_guardianship.setTextColor(getResources().getColor(R.color.RGB_B5B7BB));
    }

    private void initFragment() {
        // Shows home directly. The check that follows fires onCheckedChanged for home too, which
        // startFragmentAdd ignores because home is already current.
        startFragmentAdd(mFragmentList.get(0));
        mRadioGroup.check(R.id.btn_home);
        btn_guardianship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored.
                if (!AppUtil.isFastClick()) {
                    toGuardianship();
                }
            }
        });
    }

    public void toGuardianship(){
        // Clears the tab bar first, since guardianship has no radio button of its own; this must
        // come before the colour change below.
        mRadioGroup.clearCheck();
        tv_guardianship.setTextColor(getResources().getColor(R.color.RGB_ff7396));
        startFragmentAdd(mFragmentList.get(2));
        // Posted sticky so subscribers that register later still receive the tip event.
        EventBus.getDefault().postSticky(new MsgEvent("event_guardianship_tip", "event_guardianship_tip", ""));
    }

    public void toHome(){
        mRadioGroup.check(R.id.btn_home);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent);
    }

    /**
     * The older screens' tabs: selectFragment 0 the home, 2 the messages on page selectMsg (0 service, 1 system);
     * goMonitor the monitoring tab, after a card was activated.
     */
    private void selectTab(Intent intent) {
        // A missing extra yields -1, which matches neither tab branch, so a plain launch keeps the
        // current tab.
        int tab = intent.getIntExtra("selectFragment", -1);
        // goMonitor wins over selectFragment when both are present.
        if (intent.getBooleanExtra("goMonitor", false)) {
            toGuardianship();
        } else if (tab == 0) {
            mRadioGroup.check(R.id.btn_home);
        } else if (tab == 2) {
            mRadioGroup.check(R.id.btn_massage);
            // The page defaults to 0 when selectMsg is absent.
            int page = intent.getIntExtra("selectMsg", 0);
            // After the message tab has made its pages.
            mRadioGroup.post(() -> ((ViewPager) msgFragment.getView().findViewById(R.id.viewPager1))
                    .setCurrentItem(page));
        }
    }

    /** The older screens read the older profile: fetched for the user who logged in, as the older login did. */
    private void getUserInfo() {
        // The flag is set before the request and cleared only on success, so a failed or ignored
        // fetch leaves it true.
        MyApp.updateUserInfo = true;
        new LoginModel().getUser(UserInfoUtils.getToken(), "", new BaseDataObserver<UserBean>() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onSuccess(UserBean user) {
                // Stores the fetched profile through UserInfoUtils, with this activity as context.
                UserInfoUtils.setUserInfo(HomeActivity.this, user);
                MyApp.updateUserInfo = false;
            }

            @Override
            public void onRequestEnd() {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    /** The older screens' "ask for login" action. */
    public void oneClick() {
        onTokenFail();
    }

    @Override
    public void onGoMonitor() {
        toGuardianship();
    }

    /** The older message screen reports its page; this home has no message page to keep. */
    public void setSelectMsg(int position) {
    }

    /**
     * Must run before initFragment, which reads index 0; the add order defines the positions used
     * everywhere else.
     */
    private void initData() {
        homeFragment = new HomeFragment();
        popularFragment = new PopularFragment();
        guardianshipFragment = new GuardianshipFragment();
        msgFragment = new MsgFragment();
        mineFragment = new MineFragment();
        mFragmentList.add(homeFragment);
        mFragmentList.add(popularFragment);
        mFragmentList.add(guardianshipFragment);
        mFragmentList.add(msgFragment);
        mFragmentList.add(mineFragment);
    }

    @Override
    public IHomeContract.View createView() {
        return this;
    }

    @Override
    public IHomeContract.Presenter createPresenter() {
        return new HomePresenter();
    }

    //公共的添加方法
    private void startFragmentAdd(Fragment fragment) {
        // Hide-then-show switching keeps every added fragment alive. Example: home is current and
        // popular, never added, is requested, so home is hidden, popular added and made current.
        // Asking for home again hides popular and shows home. Requesting the current fragment
        // commits nothing.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // On the first call the fragment is only added. The inequality test below is then false,
        // so this transaction is not committed a second time.
        if(current_fragment == null){
            ft.add(R.id.content_frag, fragment).commitAllowingStateLoss();
            current_fragment = fragment;
        }
        if (current_fragment != fragment) {
            if (!fragment.isAdded()) {
                ft.hide(current_fragment).add(R.id.content_frag, fragment).commitAllowingStateLoss();
            } else {
                ft.hide(current_fragment).show(fragment).commitAllowingStateLoss();
            }
            current_fragment = fragment;
        }
    }

    /**
     * Holds three runtime permissions: external storage write and read, and camera.
     */
    public static final String[] CALENDAR = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    @Override
    public void getBanners(List<BannerResponse> response) {

    }

    @Override
    public void getVersion(VersionResponse response) {
        // A null response skips the update check.
        if (response==null){
            return;
        }
        int appVersionCode = AppUtil.getAppVersionCode(this);
        // Prompts only when the server build number is higher: server 12 over installed 11 opens
        // the update flow, while equal or lower does nothing.
        if (response.versionInt > appVersionCode) {
            DownloadInfo downloadInfo = new DownloadInfo()
                    .setApkUrl(response.url)
                    .setProdVersionCode(response.versionInt)
                    .setProdVersionName(response.version)
                    .setForceUpdateFlag(response.forced)
                    .setUpdateLog(response.content);
            // The shared update config is set before checkUpdate reads it. The download skips the
            // MD5 check, does not start by itself in the background, and shows a notification.
            AppUpdateUtils.getInstance().getUpdateConfig().setUiThemeType(302);
            AppUpdateUtils.getInstance().getUpdateConfig().setNeedFileMD5Check(false);
            AppUpdateUtils.getInstance().getUpdateConfig().setAutoDownloadBackground(false);
            AppUpdateUtils.getInstance().getUpdateConfig().setShowNotification(true);
            AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
        }
    }

    /**
     * Returns the patch number from the last-sorted file in the jianhu folder of external storage,
     * or 0 when the folder is missing or empty.
     */
    private int getLastPatchVersion(){
        File filedir=new File(Environment.getExternalStorageDirectory()+"/jianhu/");
        if (!filedir.exists()){
            Log.e("热更新","文件不存在");
        }else {
            Log.d("热更新","文件存在");
            File[] files=filedir.listFiles();
            // listFiles gives null when the path is not a readable directory; that case is handled
            // like an empty folder.
            if (files!=null&&files.length!=0){
                return sort(files);
            }
        }
        return 0;
    }
    private int sort(File files[]) {
        // File.compareTo orders by path string, so the last element has the lexicographically
        // greatest name.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return f1.compareTo(f2);//升序
            }
        });
        for (File file : files) {
            Log.d("ali  热补丁排序", file.getName());
        }
        // Takes the part after the first -p- in that name, so x-p-5 yields 5. A name without -p-
        // throws ArrayIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        return Integer.parseInt(files[files.length-1].getName().split("-p-")[1]);
    }
    @Override
    public void getCommonQuestion(List<TextResponse> response) {

    }

    @Override
    public void getTips(List<TipResponse> response) {

    }

    @Override
    public void patientInfo(UserResponse response) {

    }

    @Override
    public void patientInfo(Boolean noRecord) {

    }

    @Override
    public void downFile(String path) {
        // Only logs the path it receives.
        Log.d("ali  热补丁加载", path);
    }

    /**
     * Handles EventBus messages by request name after the base class has had its turn. Every
     * event, matched or not, is then dropped from the sticky cache.
     */
    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        switch (event.getRequest()) {
            // After login, push is bound again to the stored device id and the profile is fetched
            // again. On KitKat or later the notification permission is also checked.
            case "event_login_success": {
                //重新登陆后重新注册推送通道
                initPush();
                getUserInfo();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    checkNotificationEnabled();
                }
                break;
            }
            case "event_login_fail": {
                // Checks home again 500 ms later, through a Handler bound to this thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRadioGroup.check(R.id.btn_home);
                    }
                }, 500);
                break;
            }
            // Both logout and the login prompt request go to onTokenFail.
            case "logout":
            case "event_show_login_dialog": {
                onTokenFail();
                break;
            }
            case "event_to_guardianship": {
                toGuardianship();
                break;
            }
            case "event_message_red": {
                // The icon depends on whether the messages tab is checked: checked uses
                // message_tab_selecter, otherwise message_tab_selecter2. Gravity is centred again
                // after each drawable change.
                if(mRadioGroup.getCheckedRadioButtonId() == R.id.btn_massage){
                    Drawable top_mailbox_xz = ContextCompat.getDrawable(this, R.drawable.message_tab_selecter);
                    if (top_mailbox_xz != null) {
                        btn_massage.setCompoundDrawablesWithIntrinsicBounds(null, top_mailbox_xz, null, null);
                    }
                    btn_massage.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    Drawable top_mailbox_xz = ContextCompat.getDrawable(this, R.drawable.message_tab_selecter2);
                    if (top_mailbox_xz != null) {
                        btn_massage.setCompoundDrawablesWithIntrinsicBounds(null, top_mailbox_xz, null, null);
                    }
                    btn_massage.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                break;
            }
            case "event_message_red_cancel": {
                // Always restores message_tab_selecter, whichever tab is checked.
                Drawable top_mailbox_xz = ContextCompat.getDrawable(this, R.drawable.message_tab_selecter);
                if (top_mailbox_xz != null) {
                    btn_massage.setCompoundDrawablesWithIntrinsicBounds(null, top_mailbox_xz, null, null);
                }
                btn_massage.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            }
        }
        // Removing the sticky copy keeps the same event from being delivered again when a
        // subscriber registers later.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * The push account bind succeeded; logs the stored mobile, then asks the push service for the
     * channel status.
     */
    @Override
    public void onSuccess(String s) {
        Log.d("MyMessageReceiver", "addAlias onSuccess  " + UserInfoUtils.getMobile());
        //检查推送通道状态
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(new CommonCallback() {

            @Override
            public void onSuccess(String s) {
                // Only the exact string on counts as open; any other value is logged as off.
                if (s.equals("on")) {
                    //处于开启状态的处理方式
                    Log.d("MyMessageReceiver ", "查询推送通道状态 on");

                } else {
                    //处于关闭状态的处理方式

                    Log.d("MyMessageReceiver ", "查询推送通道状态 off");
                }

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }

    @Override
    public void onFailed(String s, String s1) {
        // A bind failure is only logged.
        Log.d("MyMessageReceiver", "addAlias onFailed");
    }
}
