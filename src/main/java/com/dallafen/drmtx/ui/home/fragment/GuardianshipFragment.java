/*
 * Runs the fetal-monitoring tab of the home screen. It has two parts: a four-page list of
 * monitoring records with pull-to-refresh, and a Bluetooth panel that pairs, connects to and
 * monitors with a fetal heart-rate device. At start the presenter fetches the hospital service,
 * and the reply gates later steps. Pressing btnMate checks access, registers a Bluetooth receiver
 * and opens a scan dialog. Picking a device arrives as an EventBus event; startPreMonitor then
 * classifies the device by name prefix, binds a Bluetooth service or prepares the GGB SDK path,
 * and requests bonding. A timer and the handler then carry the flow through device lookup to
 * connection. Connection results switch the visible panel through changeViewState, and start/stop
 * monitoring events go either to mBluetoothBaseService or to mFhrConnectUtil depending on isGGB.
 */
package com.dallafen.drmtx.ui.home.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.LogUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dl.common.widget.dialog.DialogNormal;
import com.flyco.tablayout.SlidingTabLayout;
import com.ellazo.lib.fhr.data.Listener;
import com.ellazo.lib.fhr.data.SdkInfo;
import com.ellazo.lib.fhr.util.FhrConnectUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.net.response.DeviceResponse;
import com.dallafen.drmtx.net.response.GuardianshipRecordResponse;
import com.dallafen.drmtx.net.response.HospitalServerResponse;
import com.dallafen.drmtx.net.response.UserResponse;
import com.dallafen.drmtx.net.response.ValidResponse;
import com.ellazo.lib.fhr.service.BLEBluetoothService;
import com.dallafen.drmtx.service.BluetoothBaseService;
import com.dallafen.drmtx.service.SPPBluetoothService;
import com.dallafen.drmtx.ui.guardianship.GuardianshipListFragment;
import com.dallafen.drmtx.ui.guardianship.MonitorListFragment;
import com.dallafen.drmtx.ui.guardianship.NoPermissionActivity;
import com.dallafen.drmtx.ui.guardianship.dialog.DialogTimeTip;
import com.dallafen.drmtx.ui.guardianship.monitor.view.MonitorActivity;
import com.dallafen.drmtx.ui.guardianship.view.PlugActivity;
import com.dallafen.drmtx.ui.home.contract.IGuardianshipContract;
import com.dallafen.drmtx.ui.home.dialog.DialogErr;
import com.dallafen.drmtx.ui.home.dialog.DialogScanBluetooth;
import com.dallafen.drmtx.ui.home.presenter.GuardianshipPresenter;
import com.dl.common.utils.DialogUtil;
import com.dallafen.drmtx.utils.FileUtil;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.ellazo.decorder.data.FhrData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/*
@Description: 监护
*/
public class GuardianshipFragment extends BaseMvpFragment<IGuardianshipContract.View, IGuardianshipContract.Presenter> implements IGuardianshipContract.View {
   /**
    * Linked to vp in initView; its current tab index decides which list page a refresh or
    * load-more acts on.
    */
   @BindView(R.id.tl_2)
   SlidingTabLayout tabLayout_2;
   @BindView(R.id.viewPager)
   ViewPager vp;
   @BindView(R.id.refreshLayout)
   SmartRefreshLayout refreshLayout;

    /**
     * viewMate, viewConnecting, viewConnectSuccess and viewConnectFail are the four connection
     * panels; changeViewState hides all of them and then shows at most one.
     */
    @BindView(R.id.viewMate)
    LinearLayout viewMate;
    @BindView(R.id.viewConnecting)
    LinearLayout viewConnecting;
    @BindView(R.id.viewConnectSuccess)
    LinearLayout viewConnectSuccess;
    @BindView(R.id.viewConnectFail)
    LinearLayout viewConnectFail;

    @BindView(R.id.tvTest)
    TextView tvTest;
    @BindView(R.id.btnMate)
    TextView btnMate;
    @BindView(R.id.btnReset)
    SuperButton btnReset;
    @BindView(R.id.btnClose)
    TextView btnClose;
    /**
     * Spinner view that startRotating animates while the connecting panel is shown and
     * stopRotating freezes in the other states.
     */
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.btnStart)
    SuperButton btnStart;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;


    /**
     * getPageTitle indexes this array by pager position, so its order must match mFragments: all,
     * read, unread, not uploaded.
     */
    private final String[] mTitles = {"全部", "已判读", "未判读", "未上传",};
    /**
     * Last error code and message from onNoPermission; btnMate shows them again when the hospital
     * service is missing, and codes 10046 or 10047 lead to NoPermissionActivity.
     */
    int code = 0;
    String msg="";


    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Timer and task that poll the chosen device's bond state; stopTimer cancels and clears both
     * before a new poll starts.
     */
    private Timer checkTimer = null;
    private TimerTask checkTask = null;

    /**
     * Adapter taken from BluetoothManager in registerBroadcastReceiver; startScan and
     * scanSPPDevice use it to enable Bluetooth and run discovery.
     */
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Index of the chosen device in the scan dialog's list; -1 means nothing has been picked yet.
     */
    private int prePosition = -1;
    private BluetoothDevice mDevice;//配对的设备

    private BluetoothAdapter bluetoothAdapter; // 本地蓝牙适配器
    /**
     * Device list copied from the scan dialog when a device is picked, so the index in the event
     * can be resolved against it.
     */
    private List<BluetoothDevice> devices;
    private DialogScanBluetooth dialogScanBluetooth;//扫描蓝牙的弹窗
    /**
     * View states for changeViewState: waiting to pair, connecting, failed, connected.
     */
    private static final int CONNECT_WAIT = 1;
    private static final int CONNECT_ING = 2;
    private static final int CONNECT_FAIL = 3;
    private static final int CONNECT_SUCCESS = 4;
    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Null until the presenter returns a hospital service; btnMate and getDevice treat null as no
     * access, and the tip event sets it back to null.
     */
    private HospitalServerResponse hospitalServerResponse;
    /**
     * Non-null once valid_doc has returned, which btnMate reads as "a pairing code is already
     * configured".
     */
    private ValidResponse validResponse;
    private boolean isConnect;
    /**
     * Kept as a field so getHospitalServer can check isShowing and avoid stacking the same tip
     * dialog.
     */
    private DialogTimeTip dialogTimeTip;
    private DialogErr dialogErr;


    @Override
    public void initView() {
        // Created before getHospitalServer is requested, because the presenter callback calls
        // isShowing on this dialog.
        dialogTimeTip = new DialogTimeTip();
        //适配器
        Log.d("MyMessageReceiver","GuardianshipFragment  initView");
        // Tabs map to fetal statuses 0, 2 and 1 in that order, so the "read" tab loads status 2
        // and the "unread" tab loads status 1; the fourth tab is a different list type.
        GuardianshipListFragment msgFragment0 = new GuardianshipListFragment();
        msgFragment0.setFetalStatus(0);
        GuardianshipListFragment msgFragment1 = new GuardianshipListFragment();
        msgFragment1.setFetalStatus(2);
        GuardianshipListFragment msgFragment2 = new GuardianshipListFragment();
        msgFragment2.setFetalStatus(1);
        MonitorListFragment msgFragment3 = new MonitorListFragment();
        mFragments = new ArrayList<>();
        mFragments.add(msgFragment0);
        mFragments.add(msgFragment1);
        mFragments.add(msgFragment2);
        mFragments.add(msgFragment3);
        // Child fragment manager is used because the pages are nested in this fragment.
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);
        // A limit of 4 with four pages keeps every page alive, so the refresh listener below can
        // call initData on any list fragment even if its tab was never opened.
        vp.setOffscreenPageLimit(4);
        tabLayout_2.setViewPager(vp);

        dialogErr = new DialogErr();
        // Result arrives in getHospitalServer, which shows the time tip and asks for the pairing
        // code.
        mPresenter.getHospitalServer();
        // For tabs 0 to 2 the list fragment reloads, and the spinner stops when an
        // event_finish_load_refresh event reaches onEvent; tab 3 has no paging and just stops
        // after 2000 ms.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int currentTab = tabLayout_2.getCurrentTab();
                switch (currentTab) {
                    case 0:
                        // Load-more calls the no-argument setPageNum before reloading, while
                        // refresh below passes 1 to start from the first page again.
                        msgFragment0.setPageNum();
                        msgFragment0.initData();
                        break;
                    case 1:
                        msgFragment1.setPageNum();
                        msgFragment1.initData();
                        break;
                    case 2:
                        msgFragment2.setPageNum();
                        msgFragment2.initData();
                        break;
                    case 3:
                        // The monitor list tab has no data to page, so the loading indicator is
                        // closed after a 2000 ms delay.
                        refreshLayout.finishLoadMore(2000);
                        break;

                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                int currentTab = tabLayout_2.getCurrentTab();
                switch (currentTab) {
                    case 0:
                        msgFragment0.setPageNum(1);
                        msgFragment0.initData();
                        break;
                    case 1:
                        msgFragment1.setPageNum(1);
                        msgFragment1.initData();
                        break;
                    case 2:
                        msgFragment2.setPageNum(1);
                        msgFragment2.initData();
                        break;
                    case 3:
                        refreshLayout.finishRefresh(2000);
                        break;
                }
            }
        });
    }




    @Override
    public int getLayoutRes() {
        return R.layout.fragment_guardianship;
    }

    @Override
    public IGuardianshipContract.Presenter createPresenter() {
        return new GuardianshipPresenter();
    }

    @Override
    public IGuardianshipContract.View createView() {
        return this;
    }





    /**
     * Serves the fixed mFragments list; page count and items come from that list, and titles come
     * from mTitles at the same index.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    /*******************
     *  胎心监护
     *******************
     */
    public static BluetoothBaseService mBluetoothBaseService;
    /**
     * Chooses the BLE service class in bindBlueService and the BLE binder cast in mSCon;
     * startPreMonitor sets it to false before binding.
     */
    private boolean isBle = false;//判断是否是蓝牙4.0设备
    /**
     * Set by startPreMonitor for devices whose name starts with "PLS"; it sends connection,
     * monitoring and stopping to the FhrConnectUtil path and not to mBluetoothBaseService.
     */
    private boolean isGGB = false;//判断是否是广电博设备
    /**
     * Service class for the next bind; stays null for GGB devices, so no service is bound for
     * them.
     */
    Class<?> serviceClass;
    /**
     * Created in connectGGBDevice and set back to null in stopGGBListener, so each GGB connection
     * builds a fresh instance.
     */
    private FhrConnectUtil mFhrConnectUtil = null;

    /**
     * Filled from the hospital service type in getDevice and passed to MonitorActivity by
     * btnStart.
     */
    private String monitorType = "";//监护类型

    /**
     * Only picks the service class from the two flags; the actual bindService call is in
     * startPreMonitor.
     */
    private void bindBlueService() {
        if (isGGB) {
            serviceClass = null;
        } else if (isBle) {
            serviceClass = BLEBluetoothService.class;
        } else {
            serviceClass = SPPBluetoothService.class;
        }
    }

    @Override
    public void getHospitalServer(HospitalServerResponse hospitalServerResponse) {
        this.hospitalServerResponse = hospitalServerResponse;
        if (hospitalServerResponse!=null &&!dialogTimeTip.isShowing()) {
            //显示正常的判读时间提示框
            dialogTimeTip.BottomDialog(getContext(),hospitalServerResponse);
            mPresenter.valid_doc();
        }
    }

    @Override
    public void onNoPermission(int code,String msg) {
        this.code = code;
        this.msg = msg;

        if (!dialogErr.isShowing()){

            dialogErr.BottomDialog(getContext(),msg);
            dialogErr.setOnDialogClickListener(new DialogErr.OnDialogClickListener() {
                @Override
                public void onClickListener() {
                    if (code ==10046||code==10047 ){
                        //到获取权限页面
                        AppUtil.startActivity(getActivity(), NoPermissionActivity.class);
                    }
                }
            });
            // Closing the socket is tried first; without a socket the service loop is cancelled
            // instead, and any exception is only printed.
            try {
                if (mBluetoothBaseService !=null){

                    if (mBluetoothBaseService.getSocket()!=null){
                        mBluetoothBaseService.getSocket().close();
                    }else{
                        mBluetoothBaseService.cancel();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }



    @Override
    public void getDevice(DeviceResponse response) {
        if (hospitalServerResponse == null){
            AppUtil.startActivity(getActivity(), NoPermissionActivity.class);
            changeViewState(CONNECT_FAIL);
            return;
        }
        monitorType = hospitalServerResponse.type;
        handler.sendEmptyMessage(CONNECT_MATE);
    }

    @Override
    public void valid_doc(ValidResponse response) {
        this.validResponse = response;
    }


    @OnClick(R.id.btnMate)
    public void btnMate() {
        // 进入配对页面

        if (hospitalServerResponse == null){
            DialogErr dialogErr = new DialogErr();
            dialogErr.BottomDialog(getContext(),msg);
            dialogErr.setOnDialogClickListener(new DialogErr.OnDialogClickListener() {
                @Override
                public void onClickListener() {
                    if (code ==10046||code==10047 ){
                        //到获取权限页面
                        AppUtil.startActivity(getActivity(), NoPermissionActivity.class);
                    }
                }
            });
            return;
        }

        if (checkValid()) {//是否已经配置过配对码，是则直接连接有码配置
            // validId and belongHospitalId come from the stored ValidResponse so PlugActivity can
            // reuse the existing pairing code.
            Bundle bundle = new Bundle();
            bundle.putInt("validId", validResponse.id);
            bundle.putInt("belongHospitalId", validResponse.belongHospitalId);
            AppUtil.startActivityWithBundle(getActivity(), PlugActivity.class, bundle);
        }else if (!checkingInformation()){//基本信息是不是满足被监护人条件
            AppUtil.startActivity(getActivity(), PlugActivity.class);
        }else{
            // The receiver must be registered before discovery starts, or ACTION_FOUND results
            // would not reach the scan dialog.
            registerBroadcastReceiver();
            startScan();//打开扫描页面
        }
    }

    /**
     * True exactly when a ValidResponse has been stored by valid_doc.
     */
    private boolean checkValid() {//配对码是否存在
        if (validResponse != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only if contacts, contactsRelation, contactsMobile and birthday are all
     * non-null and non-empty. The null checks come first so isEmpty cannot hit null; for example
     * an empty contactsMobile returns false.
     */
    private boolean checkingInformation() {
        boolean result = true;
        UserResponse user = UserInfoUtils.getUser();
        if (user.contacts == null){
            return false;
        }
        if (user.contactsRelation == null){
            return false;
        }
        if (user.contactsMobile == null){
            return false;
        }
        if (user.birthday == null){
            return false;
        }
        if (    user.contacts.isEmpty()
                ||  user.contactsRelation.isEmpty()
                ||  user.contactsMobile.isEmpty()
                ||  user.birthday.isEmpty() ){
            return false;
        }
        return result;

    }

    @Override
    public void getGuardianshipRecord(List<GuardianshipRecordResponse> list) {
    }



    /**
     * 断开胎心连接
     */
    @OnClick(R.id.btnClose)
    public void btnClose() {
        // For GGB devices it stops the SDK, resets the panel and hides the loading dialog here.
        // For other devices it only closes the socket or cancels the service, and the loading
        // dialog is hidden by the ACL_DISCONNECTED branch of the receiver when the paired device
        // drops.
        showDialogLoading();
        try {
            if (isGGB) {
                stopGGBListener();
                changeViewState(CONNECT_WAIT);
                dismissDialogLoading();
            } else {
                if (mBluetoothBaseService != null) {
                    if (mBluetoothBaseService.getSocket() != null) {
                        mBluetoothBaseService.getSocket().close();
                    } else {
                        mBluetoothBaseService.cancel();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @OnClick(R.id.tvTest)
    public void tvTest() {
        getCurrBluetooth();
    }

    /**
     * Going back to the waiting state also runs stopListener through changeViewState.
     */
    @OnClick(R.id.btnReset)
    public void btnReset() {
        changeViewState(CONNECT_WAIT);
    }

    @OnClick(R.id.btnStart)
    public void btnStart() {
        // MonitorActivity receives the monitor type, the paired device, its name and the GGB flag,
        // so it can tell which connection path is active.
        Intent notifyIntent = new Intent(getActivity(), MonitorActivity.class);
        notifyIntent.putExtra("monitorType", monitorType);
        notifyIntent.putExtra(BluetoothDevice.EXTRA_DEVICE, mDevice);
        notifyIntent.putExtra("deviceName", mDevice.getName());
        notifyIntent.putExtra("isGGB", isGGB);
        startActivity(notifyIntent);
    }








    @Override
    public void onEvent(MsgEvent event) {
        super.onEvent(event);
        String request = event.getRequest();
        int value = -1;
        switch (request) {
            case "event_scan_bluetooth_cancel"://关闭扫描
                value = 0;
                break;
            case "event_scan_bluetooth_connect"://蓝牙连接
                value = 1;
                break;
            case "event_start_guardianship"://开始监护
                value = 2;
                break;
            case "event_stop_guardianship"://停止监护
                value = 3;
                break;
            case "event_guardianship_tip"://监护提示
                value = 4;
                break;
            case "event_finish_load_refresh"://关闭刷新
                value = 5;
                break;
        }

        switch (value) {
            case 0: //关闭扫描相关页面
                // Cancelling the scan dialog stops discovery and unbinds the service, which also
                // ends any recording in progress.
                stopScan();
                unbindBluerService();
                break;
            case 1: //连接设备
                // The event data is the index of the device tapped in the scan dialog's list.
                startPreMonitor((Integer) event.getData());
                break;
            case 2: //开始监护
                Log.d("蓝牙","收到开始监护"+Thread.currentThread().getName());
                startListener();
                if (!isGGB) {
                    // For service-based devices the volume is set to 0 right after the listening
                    // loop and recording start.
                    mBluetoothBaseService.setFhrVolume(0);
                }
                break;
            case 3: //停止监护
                stopListener();
                Log.d("蓝牙","收到结束监护"+Thread.currentThread().getName());
                break;
            case 4: //监护提示，重新获取医院服务
                // Clearing the stored service makes btnMate and getDevice treat the user as having
                // no access until the new response arrives.
                hospitalServerResponse = null;
                mPresenter.getHospitalServer();
                break;
            case 5: //关闭刷新
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * 注册蓝牙广播
     **/
    public void registerBroadcastReceiver() {
        // Both adapter fields are set here, so scanning depends on this method having run first,
        // as btnMate does before startScan.
        mBluetoothAdapter = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 设置广播信息过滤
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);//用BroadcastReceiver来取得搜索结果
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//连接上了
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//断开连接
        //注册广播
        mContext.registerReceiver(receiver, intentFilter);
        isRegistered = true;
    }

    /**
     * 注销蓝牙广播
     **/
    public void unregisterBroadcastReceiver() {
        if (isRegistered) {
            mContext.unregisterReceiver(receiver);
            isRegistered = false;
        }
    }

    /**
     * Name of the last device reported by ACL_CONNECTED; it is only used in the disconnect log
     * line.
     */
    private String name;

    // 蓝牙事件侦听器
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On API 18 and later, found devices whose type is neither classic nor dual are
            // skipped, so LE-only and unknown types never reach the list; below API 18 the type is
            // not checked.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) { //发现蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //找到了蓝牙设备，开始筛选符合条件的蓝牙
                if ((Build.VERSION.SDK_INT >= 18 && device.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC) && device.getType() != BluetoothDevice.DEVICE_TYPE_DUAL) {
                    return;
                }
                String deviceName = device.getName();
                String address = device.getAddress();
                // Devices without a name or address are skipped, since the name is needed for the
                // prefix check in startPreMonitor.
                if (deviceName == null || deviceName.length() == 0 || address == null) {
                    return;
                }
                LogUtil.e("搜索到的蓝牙="+deviceName);
                dialogScanBluetooth.addBuleTooth(device);
            }
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

                android.bluetooth.BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                name = device.getName();
                LogUtil.e("蓝牙连接已连接设备: " + device.getName() + ", 地址: " + device.getAddress());
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                LogUtil.e("蓝牙连接已断开设备: " + device.getName() + ", 地址: " + device.getAddress()+
                        "  当前连接设备："+name);
                // 当前配对的设备断开时回到待配对状态
                if (mDevice!=null && mDevice.getName().equals(device.getName())){
                    dismissDialogLoading();
                    changeViewState(CONNECT_WAIT);
                    EventBus.getDefault().postSticky(new MsgEvent("event_break_bluetooth", "event_break_bluetooth",""));
                }
            }
        }
    };

    private boolean isRegistered = false;

    /**
     * 开启蓝牙弹窗
     **/
    private void openBlueTooth() {
        DialogNormal dialog = DialogUtil.buildDialogNormal(mContext, "提示", "您还没有打开蓝牙，是否现在\n开启蓝牙设备");
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBluetoothAdapter.enable();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * When Bluetooth is off it is only switched on, and the permission check and scan wait for a
     * later tap once it is enabled.
     */
    public void startScan() {
        // The adapter is null on hardware without Bluetooth, so there is nothing to scan with.
        if (mBluetoothAdapter == null) {
            return;
        }
        // 判断手机是否打开蓝牙 没有打开则直接开启
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        } else {
            checkPermission();
        }
    }

    /**
     * 判断蓝牙权限
     **/
    public void checkPermission() {
        // Asks for every permission in CALENDAR. Discovery starts and the scan dialog opens only
        // when all are granted; a denial does nothing. unchecked() turns off the library's error
        // checks for this request.
        XXPermissions.with(this)
                .permission(CALENDAR)
                // 设置不触发错误检测机制（局部设置）
                .unchecked()
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            scanSPPDevice(true);
                            dialogScanBluetooth = new DialogScanBluetooth();
                            dialogScanBluetooth.BottomDialog(getContext());
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }


    /*权限集合*/
    public static final String[] CALENDAR = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_ADMIN};


    // 关闭蓝牙扫描
    public void stopScan() {
        // Cancels discovery through scanSPPDevice(false) when the scan dialog is closed.
        scanSPPDevice(false);
    }

    // 扫描SPP蓝牙   scan：true开启扫描 false取消扫描
    private void scanSPPDevice(boolean scan) {
        // startDiscovery is wrapped so a failure such as a missing permission is logged and not
        // thrown; cancelDiscovery is called directly.
        if (scan) {
            try {
                mBluetoothAdapter.startDiscovery();//设置当前适配器处于扫描状态
            } catch (Exception e) {
                Log.e("大大顺发", e.getMessage());
            }

        } else {
            mBluetoothAdapter.cancelDiscovery();
        }
    }


    /**
     * 开启预监护
     **/
    public void startPreMonitor(int position) {
        // Resolves the tapped index against the dialog's list, then classifies by name. For
        // example "Dem01" counts as the BLE kind, "PLS10" as GGB, and any other name shows
        // connecting for 2 seconds and then the failed panel without binding anything.
        this.prePosition = position;
        devices = dialogScanBluetooth.getDevices();
        mDevice = devices.get(position);

        String deviceName = mDevice.getName();
        boolean isBLE = false;//是否是Dem开头的设备
        boolean isGGB = false;//是否是广电博的设备
        if (deviceName != null) {
            if (deviceName.startsWith("Dem")) {
                isBLE = true;
            } else if (deviceName.startsWith("PLS")) {
                isGGB = true;
            }
        }
        if (!isBLE && !isGGB) {//指定设备

            changeViewState(CONNECT_ING);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeViewState(CONNECT_FAIL);
                }
            }, 2000);
            return;
        }


        // Only here is the GGB flag copied to the field, which the handler, startListener and
        // stopListener later read.
        this.isGGB = isGGB;
        this.isBle = false;
        bindBlueService();
        // The service is bound only for non-GGB devices; mSCon receives the binder and installs
        // mCallback.
        if (!isGGB && serviceClass != null) {
            getContext().bindService(new Intent(getContext(), serviceClass), mSCon, Context.BIND_AUTO_CREATE);
        }
        // A bad index or a null entry stops here after binding, so no bond request or polling
        // starts.
        if (position == -1 || position >= devices.size()) return;
        if (devices.get(position) == null) return;
        try {
            // createBond is called by reflection and its result is ignored; the bond-state polling
            // below decides what happens next.
            Method m = android.bluetooth.BluetoothDevice.class.getMethod("createBond");
            m.invoke(mDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTimerBlueBonded();
    }

    /**
     * Restarts polling: the first check runs after 1000 ms, then every 1500 ms on the Timer
     * thread. BONDED shows connecting and posts CONNECT_RECORD, BONDING keeps polling, and any
     * other state posts CONNECT_BONDED and stops. The handler moves the work back to the main
     * thread.
     */
    private void startTimerBlueBonded() {
        stopTimer();
        checkTimer = new Timer();
        checkTask = new TimerTask() {
            @Override
            public void run() {
                if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {//已配对
                    Log.e("蓝牙：", "配对成功" + mDevice.getName());
                    Log.e("蓝牙：", "开始连接" + mDevice.getName());
                    changeViewState(CONNECT_ING);
                    handler.sendEmptyMessage(CONNECT_RECORD);
                } else if (mDevice.getBondState() == BluetoothDevice.BOND_BONDING) {//正在配对
                    Log.e("蓝牙：", "开始配对" + mDevice.getName());
                } else { //无法配对
                    handler.sendEmptyMessage(CONNECT_BONDED);
                    stopTimer();
                }
            }
        };
        checkTimer.schedule(checkTask, 1000, 1500);
    }


    /**
     * 停止计时器
     **/
    private void stopTimer() {
        // Both timer and task are cancelled and cleared, so calling this twice or before any timer
        // exists is harmless.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
    }

    private static final int FIND_DEVICE = 1;
    /**
     * Handler message codes: CONNECT_RECORD looks up the bonded device, CONNECT_MATE connects it,
     * CONNECT_BONDED ends polling after a failed bond.
     */
    private static final int CONNECT_MATE = 10013;//连接 配对设备
    private static final int CONNECT_BONDED = 10012;//配对失败
    private static final int CONNECT_RECORD = 10014;//获取设备信息

    //根据蓝牙设备  进行对应页面显示


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // CONNECT_MATE stops any earlier session with stop() and calls connectDevice 2000 ms
            // later. A service that is not bound yet throws NullPointerException here, which shows
            // the failed panel.
            switch (msg.what) {
                case CONNECT_MATE://连接
                    stopTimer();
                    if (isGGB) {//广电博胎心设备
                        connectGGBDevice();
                    } else {
                        try {
                            mBluetoothBaseService.setBluetoothDevice(mDevice);//选择当前蓝牙
                            mBluetoothBaseService.stop();
                            Handler mHandler = new Handler();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBluetoothBaseService.connectDevice();
                                }
                            }, 2000);
                        } catch (NullPointerException e) {
                            changeViewState(CONNECT_FAIL);
                            LogUtil.e(e.getMessage());
                        }
                    }
                    break;
                case CONNECT_BONDED://配对失败
                    Log.e("蓝牙：", "配对失败" + mDevice.getName());
                    stopTimer();


                    break;
                case CONNECT_RECORD:
                    stopTimer();

                    // Asks the server about this device by name; the answer comes back in
                    // getDevice, which posts CONNECT_MATE.
                    mPresenter.getDevice(mDevice.getName());//获取设备信息


                    break;

            }
        }
    };


    /**
     * 转动动画
     **/
    public void startRotating(View view) {

        // Repeats the rotation without end and at an even speed until stopRotating clears it.
        Animation rotateAnim = AnimationUtils.loadAnimation(MyApp.mContext, R.anim.rotating);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotateAnim);
    }

    /**
     * 取消动画
     **/
    public void stopRotating(View view) {
        view.clearAnimation();
    }


    /**
     * Can be called from any thread because the view work is posted to the UI thread. A state
     * outside the four constants leaves every panel hidden. The waiting state also runs
     * stopListener, which ends GGB sessions or unbinds the service.
     */
    private void changeViewState(final int CONNECT_STATE) {
        PictureThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("蓝牙：", "" + CONNECT_STATE);

                viewMate.setVisibility(View.GONE);
                viewConnectFail.setVisibility(View.GONE);
                viewConnecting.setVisibility(View.GONE);
                viewConnectSuccess.setVisibility(View.GONE);
                switch (CONNECT_STATE) {
                    case CONNECT_WAIT:
                        stopRotating(loading);
                        viewMate.setVisibility(View.VISIBLE);
                        stopListener();//停止监护
                        break;
                    case CONNECT_ING:
                        startRotating(loading);
                        viewConnecting.setVisibility(View.VISIBLE);
                        break;
                    case CONNECT_FAIL:
                        stopRotating(loading);
                        viewConnectFail.setVisibility(View.VISIBLE);
                        break;
                    case CONNECT_SUCCESS:
                        stopRotating(loading);
                        viewConnectSuccess.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mBluetoothBaseService != null) {
            unbindBluerService();
        }
        unregisterBroadcastReceiver();
    }

    /**
     * 取消 服务 和 录音
     **/
    private void unbindBluerService() {
        // No-op when nothing is bound. Recording is finished before unbinding, and the static
        // reference is set to null so later calls skip this block.
        if (mBluetoothBaseService == null) return;
        if (mBluetoothBaseService.getRecordStatus()) {
            mBluetoothBaseService.recordFinished();//结束录音
        }
        getContext().unbindService(mSCon);
        mBluetoothBaseService = null;

    }

    /**
     * On connect, any old reference is dropped. For GGB nothing is kept; otherwise the binder is
     * cast by isBle and mCallback is installed. On disconnect, the callback is removed and the
     * connection flag cleared.
     */
    private ServiceConnection mSCon = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (mBluetoothBaseService != null) {
                mBluetoothBaseService = null;
            }
            if (isGGB){
                return;
            }else if (isBle) {
                mBluetoothBaseService = ((BLEBluetoothService.BluetoothBinder) binder).getService();
            } else {
                mBluetoothBaseService = ((SPPBluetoothService.BluetoothBinder) binder).getService();
            }
            mBluetoothBaseService.setCallback(mCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (mBluetoothBaseService != null) {
                mBluetoothBaseService.setCallback(null);
            }
            mBluetoothBaseService = null;
            isConnect = false;
            Log.e("蓝牙：", "服务断开连接时");
        }
    };

    /**
     * Status strings are compared with string resources: socket success or read start counts as
     * connected and asks for the hospital service by device name (skipped on a fast repeat); any
     * other status shows the failed panel.
     */
    BluetoothBaseService.Callback mCallback = new BluetoothBaseService.Callback() {
        @Override
        public void showServiceStatus(String status) {
            final String fail = getResources().getString(R.string.service_read_data_fail);
            final String success = getResources().getString(R.string.service_get_socket_ok);
            final String fail_ = getResources().getString(R.string.service_get_socket_fail);
            final String record_start = getResources().getString(R.string.read_data_start);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(success.equals(status) || record_start.equals(status)){
                        Log.e("蓝牙：","蓝牙连接成功"+mDevice.getName());
                        changeViewState(CONNECT_SUCCESS);
                        if (!AppUtil.isFastClick()){
                            mPresenter.getHospitalServer(mDevice.getName());
                        }
                    }else{
                        Log.e("蓝牙：","蓝牙连接失败 "+status);
                        changeViewState(CONNECT_FAIL);
                    }
                }
            });
        }

        @Override
        public void showData(FhrData data) {
            // Posted sticky so a monitor screen that subscribes later still receives the latest
            // sample.
            EventBus.getDefault().postSticky(new MsgEvent("event_monitor_data", "event_monitor_data", data));
        }

        @Override
        public void showInfo(String info) {

        }


    };

    /**
     * 连接广电博设备
     */
    private void connectGGBDevice() {
        // Without a device or a host activity it fails at once. The SDK key fields are static and
        // set before the util is built; initSdk answers asynchronously, and only success goes on
        // to initGGBDeviceConnection.
        if (mDevice == null || getActivity() == null) {
            changeViewState(CONNECT_FAIL);
            return;
        }
        // 初始化广电博SDK
        SdkInfo.API_KEY = "YOUR_API_KEY";
        SdkInfo.API_SECRET = "YOUR_API_SECRET";
        mFhrConnectUtil = new FhrConnectUtil(getActivity(), mDevice);
        mFhrConnectUtil.initSdk(new FhrConnectUtil.SdkCall() {
            @Override
            public void onResult(boolean success, String msg) {
                if (!success) {
                    Log.e("GGB", "SDK 初始化失败: " + msg);
                    changeViewState(CONNECT_FAIL);
                    return;
                }
                Log.d("GGB", "SDK 初始化成功，开始连接设备");
                initGGBDeviceConnection();
            }
        });
    }


    /**
     * 初始化广电博设备连接
     */
    private void initGGBDeviceConnection() {
        // Record connected shows the connected panel and asks for the hospital service by device
        // name; record disconnected shows the failed panel. Each sample is turned into FhrData and
        // posted like samples from the Bluetooth service.
        mFhrConnectUtil.initService(new FhrConnectUtil.OnListener() {
            @Override
            public void onServiceConnected() {
                Log.d("GGB", "服务连接成功");
            }

            @Override
            public void onRecordConnected() {
                Log.d("GGB", "设备连接成功，开始接收数据");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeViewState(CONNECT_SUCCESS);
                        mPresenter.getHospitalServer(mDevice.getName());
                    }
                });
            }

            @Override
            public void onRecordDisconnected() {
                Log.d("GGB", "设备连接断开");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeViewState(CONNECT_FAIL);
                    }
                });
            }

            @Override
            public void onReceive(Listener.TimeData timeData) {
                // 转换广电博数据为FhrData格式
                FhrData fhrData = convertToFhrData(timeData);
                // 发送数据到监护页面
                EventBus.getDefault().postSticky(new MsgEvent("event_monitor_data", "event_monitor_data", fhrData));
            }
        });
    }

    /**
     * 转换广电博数据为FhrData格式
     */
    private FhrData convertToFhrData(Listener.TimeData timeData) {
        // Maps a GGB sample to the common FhrData shape. Heart rate is narrowed to short and toco
        // and movement to byte, so a value above 127 wraps: (byte) 200 is -56. Both movement flags
        // take the same beatZd value, and signal, power and the presence flags are fixed.
        FhrData fhrData = new FhrData();
        
        // 设置胎心率
        fhrData.fhr1 = (short) timeData.heartRate;
        
        // 设置宫缩数据
        fhrData.toco = (byte) timeData.tocoWave;
        
        // 设置胎动标记
        fhrData.afmFlag = (byte) timeData.beatZd;
        fhrData.fmFlag = (byte) timeData.beatZd;
        
        // 设置其他数据
        fhrData.afm = 0; // 设为0
        fhrData.fhrSignal = 100; // 信号强度固定为100
        fhrData.devicePower = 100; // 电量固定为100
        
        // 设置是否有数据
        fhrData.isHaveFhr1 = 1;
        fhrData.isHaveToco = 1;
        fhrData.isHaveAfm = 1;
        
        return fhrData;
    }

    private boolean ISFINISH = false;

    /**
     * 开启监听 广电博设备与普通设备
     */
    public void startListener() {
        // The non-GGB branch calls the service directly, so it needs a bound
        // mBluetoothBaseService; recording starts right after the listening loop.
        if (isGGB) {
            startGGBListener();
        } else {
            mBluetoothBaseService.start();//启动监听循环
            mBluetoothBaseService.recordStart();//启动录音
        }
    }

    /**
     * 停止监听 广电博设备与普通设备
     */
    public void stopListener() {
        // For service devices, the loop is cancelled and recording finished before unbinding; for
        // GGB, recording and the connection are stopped through the SDK.
        if (isGGB) {
            stopGGBListener();
        } else {
            if (mBluetoothBaseService != null) {
                mBluetoothBaseService.cancel();//停止监听循环
                mBluetoothBaseService.recordFinished();//结束录音
            }
            unbindBluerService();
        }
        ISFINISH = true;
    }

    /**
     * 下面为广电博
     **/
    public static String ggbFname;//胎心数据文件名


    /**
     * 开始监护
     */
    private void startGGBListener() {
        // Does nothing until connectGGBDevice has created the util. The name prefix is the user's
        // mobile plus a yyyyMMdd_HHmm timestamp, and ggbFname adds "fhr_" to match the SDK file
        // name shown in the log.
        if (mFhrConnectUtil != null) {
            String namePrefix = UserInfoUtils.getMobile() + "_"
                    + TimeUtil.timeFormat(System.currentTimeMillis(), "yyyyMMdd_HHmm");
            // 文件名
            ggbFname = "fhr_" + namePrefix;
            // 录音文件的保存目录
            File dir = FileUtil.getRecordDir();
            // 设置保存的位置
            mFhrConnectUtil.startRecordVoice(namePrefix, dir);
            Log.d("GGB", "开始录音，SDK文件名: " + "fhr_" + namePrefix + ", ggbFname: " + ggbFname);
        }
    }

    /**
     * 停止监护
     */
    private void stopGGBListener() {
        // The util is set to null after stopping, so a later start waits for a new
        // connectGGBDevice.
        if (mFhrConnectUtil != null) {
            mFhrConnectUtil.stopRecordVVoice();
            mFhrConnectUtil.stopConnect();
            Log.d("GGB", "停止监护");
        }
        mFhrConnectUtil = null;
    }










    ///
    ///
    /// 页面显示
    ///
    ///

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reapplies the dark status-bar and navigation icons each time the tab becomes visible
        // again.
        super.onHiddenChanged(hidden);
        Log.d("onHiddenChanged     ", "监护   " + hidden);
        if (!hidden) {
            ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Log.d("onHiddenChanged     ", "监护   onFragmentFirstVisible");
    }


    @Override
    protected void onFragmentLoad() {
        super.onFragmentLoad();
        Log.d("onHiddenChanged", "监护 onFragmentLoad");
    }

    @Override
    protected void managerArguments() {
    }

    @Override
    protected void onFragmentStop() {
        super.onFragmentStop();
        Log.d("onHiddenChanged", "监护 onFragmentStop");
    }

    private void getCurrBluetooth() {
    }

}
