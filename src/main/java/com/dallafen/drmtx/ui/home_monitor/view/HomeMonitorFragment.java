/*
 * Drives the home screen's path from Bluetooth discovery to the start of a monitoring session.
 * Search taps and device-list taps both fetch the user through the presenter. setUserInfo,
 * setTip/judgeTime and setDelay then decide whether to show notices, open the Bluetooth scan or
 * request card volumes, and getCardVolumes fills a monitor-type dialog whose confirm button calls
 * startMonitor. Discovered devices arrive through the broadcast receiver and are posted to the
 * handler, which keeps deviceName and deviceList in step and tracks unbonded names in
 * unbindDevices. The flags isClickBluth, isShwoBuyNote, isBeforeMonitor and isHaveShow carry the
 * intent of the last tap across these asynchronous callbacks, and reset clears the session state
 * once monitoring starts.
 */
package com.dallafen.drmtx.ui.home_monitor.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.dl.common.manager.ClickManager;
import com.dl.common.utils.AnimationUtil;
import com.dl.common.utils.DialogUtil;
import com.dl.common.utils.LogUtil;
import com.dl.common.utils.ToastUtil;
import com.dl.common.widget.dialog.BaseDialog;
import com.dl.common.widget.dialog.DialogNormal;
import com.dl.common.widget.dialog.DialogSingle;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.base.BaseMvpFragment;
import com.dallafen.drmtx.ui.home.bean.TipBean;
import com.dallafen.drmtx.ui.home_monitor.adapter.BluetoothListAdapter;
import com.dallafen.drmtx.ui.home_monitor.bean.DelayTimeBean;
import com.dallafen.drmtx.ui.home_monitor.contract.IHomeMonitorContract;
import com.dallafen.drmtx.ui.home_monitor.presenter.HomeMonitorPresenter;
import com.dallafen.drmtx.ui.inner.recard_active.bean.CardVolumesBean;
import com.dallafen.drmtx.ui.home.view.HomeActivity;
import com.dallafen.drmtx.ui.monitor.list.view.MonitorListActivity;
import com.dallafen.drmtx.ui.monitor.monitor.view.MonitorActivity;
import com.dallafen.drmtx.ui.product.card.view.CardActivity;
import com.dallafen.drmtx.ui.product.device.view.DeviceActivity;
import com.dallafen.drmtx.ui.user.bean.UserBean;
import com.dallafen.drmtx.ui.user.info.view.HospitalRealNameActivity;
import com.dallafen.drmtx.ui.user.info.view.SmartBoxRealNameActivity;
import com.dallafen.drmtx.gbb.util.LocationUtils;
import com.dallafen.drmtx.util.StringUtil;
import com.dallafen.drmtx.util.TimeUtil;
import com.dallafen.drmtx.util.TipInfoUtils;
import com.dallafen.drmtx.utils.UserInfoUtils;
import com.dallafen.drmtx.widget.MonitorCommonDialog;
import com.dallafen.drmtx.widget.TipDialog;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own MVP view: createView returns this, so presenter callbacks such as setUserInfo,
 * setTip, setDelay and getCardVolumes come back to the methods below.
 */
public class HomeMonitorFragment extends BaseMvpFragment<IHomeMonitorContract.View, IHomeMonitorContract.Presenter>
        implements IHomeMonitorContract.View {

    /**
     * layoutStatusContact is the idle panel, layoutStatusSearch the searching panel and
     * layoutBlueList the result list. startScan, the receiver, countDown.onFinish and reset switch
     * between them.
     */
    ImageView ivSearch;
    TextView tvRecord, tvSearch, tvEmpty, tvSearchMsg;
    RelativeLayout layoutBlueList;
    RecyclerView dataRecycler;
    LinearLayout layoutTop, layoutStatusContact, layoutStatusSearch;


    /**
     * Count labels inside the monitor-type dialog, filled by getCardVolumes. A count of -1 shows
     * the bare label, and any other integer has the count appended.
     */
    TextView inner_count;
    TextView outer_count;
    private LinearLayout llInnerHospital;
    private LinearLayout llOuterHospital;
    private TextView tvInnerHospitalName;
    private TextView tvOuterHospitalName;
    private ImageView ivInnerHospital;
    private ImageView ivOuterHospital;
    private View viewLinel;
    /**
     * checkLayout holds the outer-hospital confirmation checkbox. The checkbox tag, "select" or
     * "unSelect", is the state the confirm button reads, not the image.
     */
    private LinearLayout checkLayout;
    private ImageView checkBox;
    private TextView tvWarn;
/**
 * "0" selects the inner row and "1" the outer row. An empty value means nothing is chosen, and
 * cancel, reset and each getCardVolumes call restore it to empty.
 */
private  String monitorType;
    /**
     * The what value of handler messages that carry a discovered BluetoothDevice. 10012 and 10013
     * are the bond poll's failure and success messages.
     */
    private static final int FIND_DEVICE = 0x01;

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothListAdapter mAdapter;
    private BaseDialog mTypeDialog;
    private CountDownTimer timer;
    /**
     * deviceList and deviceName are appended together in the handler, so one index addresses the
     * same device in both. List taps, prePosition and currentPosition all rely on this.
     */
    private List<BluetoothDevice> deviceList = new ArrayList<>(); // 蓝牙设备列表
    /**
     * Names of discovered devices that were not bonded, each followed by "&". For example, the
     * string is "DemA&DemB&" after two unbonded finds, and a name is removed once it is seen or
     * polled as bonded.
     */
    private String unbindDevices = "";
    private List<String> deviceName = new ArrayList<>(); // 蓝牙设备名称
    /**
     * Index of the bonded device chosen for monitoring, or -1 when none is chosen. startMonitor
     * reads deviceList at this index.
     */
    private int currentPosition = -1;
    private boolean isClickBluth = false;//是否是点击的蓝牙按钮
    private boolean isShwoBuyNote = false;//是否显示购买设备提示
    private boolean isScan;//是否搜索中的标志位
    private boolean isBeforeMonitor;//是否需要进行监护前的提示
    private boolean isHaveShow;//是否已经展示过监护提示了
    private Timer checkTimer = null;//配对状态检测定时器
    private TimerTask checkTask = null;//配对状态检测任务
    /**
     * Kept so the bond poll's success message can rerun startPreMonitor for the same row after
     * pairing finishes.
     */
    private int prePosition = -1;//记录预点击的position

    @Override
    public int getLayoutRes() {
        return R.layout.monitor_fragment;
    }

    @Override
    public void initView() {
        // init must run before listener, because listener attaches the item click handler to the
        // adapter that init creates. The receiver registered here is unregistered in onDestroy.
        init();
        registerBroadcastReceiver();//注册蓝牙广播接收器
        listener();
    }

    @Override
    protected void managerArguments() {

    }

    private void init() {
        addTopPadding(mContext, layoutTop);
        BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // The adapter is given the deviceName list that the handler later appends to, and each
        // FIND_DEVICE message passes it again through setData.
        mAdapter = new BluetoothListAdapter(dataRecycler);
        dataRecycler.setAdapter(mAdapter);
        mAdapter.setData(deviceName);
        initDialog();
    }

    private void initDialog() {
        // Builds the monitor-type dialog once, and getCardVolumes reconfigures its rows before
        // each display. The width is 85% of the screen: a 1080 px wide screen gives (int)(1080 *
        // 0.85) = 918 px, and the height keeps the window's current value.
        mTypeDialog = new BaseDialog(mActivity);
        View v = View.inflate(mActivity, R.layout.dialog, null);
        inner_count=v.findViewById(R.id.inner_count);
        outer_count=v.findViewById(R.id.outer_count);
        mTypeDialog.setContentView(v);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mTypeDialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), mTypeDialog.getWindow().getAttributes().height);
checkLayout=v.findViewById(R.id.check_layout);
checkBox=v.findViewById(R.id.checkbox);
tvWarn=v.findViewById(R.id.tv_warn);
        llInnerHospital = (LinearLayout) v.findViewById(R.id.ll_inner_hospital);
        llOuterHospital = (LinearLayout) v.findViewById(R.id.ll_outer_hospital);
        tvInnerHospitalName = (TextView) v.findViewById(R.id.tv_inner_hospital_name);
        tvOuterHospitalName = (TextView) v.findViewById(R.id.tv_outer_hospital_name);
        viewLinel = v.findViewById(R.id.view_line);
        ivInnerHospital = (ImageView) v.findViewById(R.id.iv_inner_hospital);
        ivOuterHospital = (ImageView) v.findViewById(R.id.iv_outer_hospital);
        //取消
        TextView cancel = v.findViewById(R.id.tv_dialog_cancel);
        //确认
        TextView yes = v.findViewById(R.id.tv_dialog_determine);
        // Cancelling clears the selection so that a later confirm cannot reuse it.
        cancel.setOnClickListener(click -> {
            monitorType="";
            mTypeDialog.dismiss();
        });
        // Runs with whatever MyApp values are current when the dialog is built. getCardVolumes
        // calls it again after refreshing those values.
        updateCheckLayout();
        yes.setOnClickListener(click -> {
            LogUtil.d("innerCount=" + MyApp.innerCount + ",outerCount=" + MyApp.outerCount);
            // When both counts are numeric zeros there is nothing to start, so confirm only closes
            // the dialog.
            if (!TextUtils.isEmpty(MyApp.innerCount) && !TextUtils.isEmpty(MyApp.outerCount)
                    && Integer.valueOf(MyApp.innerCount) == 0 && Integer.valueOf(MyApp.outerCount) == 0) {
                monitorType = "";
                mTypeDialog.dismiss();
            } else {
                if (!TextUtils.isEmpty(monitorType)) {
                    if (monitorType.equals("0")) {
                        // The inner type needs an integer count other than zero. Both -1 and
                        // positive counts pass this test.
                        if (StringUtil.isInteger(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) != 0) {


                            startMonitor();
                        }
                    } else {
                        if (StringUtil.isInteger(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) != 0) {

                            // A tag of "unSelect" blocks the outer start and keeps the dialog
                            // open. updateCheckLayout presets "select" whenever no confirmation is
                            // required.
                            if (checkBox.getTag().equals("unSelect")) {
                                ToastUtil.normal("请先确认勾选医院下方提示内容！");
                                return;
                            }
                            // A notarize count of 0 marks a first confirmation, so the presenter
                            // records it before monitoring starts.
                            if (MyApp.outer_hospital_notarize_count == 0) {
                                mPresenter.insertUserNotarizeLog(UserInfoUtils.getToken(mContext),UserInfoUtils.getUid(mContext));
                            }

                            startMonitor();
                        }


                    }
                    // Once a type is chosen the dialog closes, even when its count check failed
                    // and no session started.
                    mTypeDialog.dismiss();
                } else {
                    ToastUtil.normal("请选择监护类型");
                }

            }
        });
    }

    private void updateCheckLayout() {
        // Sets the checkbox from two MyApp values. Configuration 0 hides it and locks it checked.
        // Otherwise, a notarize count of 0 leaves it unchecked and toggleable, and any other count
        // shows it checked and locked. Only the first case changes checkLayout's visibility; in
        // the other cases visibility stays as the row selection code left it.
        if (MyApp.outer_hospital_configuration == 0) {
            checkLayout.setVisibility(View.INVISIBLE);

            checkBox.setClickable(false);
            checkBox.setEnabled(false);
            checkBox.setTag("select");
            checkBox.setImageResource(R.mipmap.check_yes);

        } else {
            if (MyApp.outer_hospital_notarize_count == 0) {
                checkBox.setTag("unSelect");
                checkBox.setImageResource(R.mipmap.check_no);
                checkBox.setClickable(true);
                checkBox.setEnabled(true);
                // Each tap flips the tag between "select" and "unSelect" and swaps the image to
                // match, so the image and the tag stay consistent.
                checkBox.setOnClickListener(view -> {
                    if (checkBox.getTag().equals("select")) {
                        LogUtil.d("没有选择");
                        checkBox.setTag("unSelect");
                        checkBox.setImageResource(R.mipmap.check_no);
                    } else {
                        LogUtil.d("进行记住");
                        checkBox.setTag("select");
                        checkBox.setImageResource(R.mipmap.check_yes);
                    }
                });
            } else {

                checkBox.setTag("select");
                checkBox.setImageResource(R.mipmap.check_yes);
                checkBox.setClickable(false);
                checkBox.setEnabled(false);

            }


        }

    }


    private void listener() {
        // The record entry requires login. Without login, control goes to the host's oneClick,
        // which casts getActivity() to HomeActivity and so requires that host.
        ClickManager.getInstance().singleClick(tvRecord, () -> {
            if (isUserLogin()) {
                startActivity(MonitorListActivity.class);
            } else {
                ((HomeActivity) getActivity()).oneClick();
            }
        });

        // The row index is stored first, because a tap on an unbonded device ends in the bond
        // poll, which reads prePosition again.
        mAdapter.setOnRVItemClickListener((ViewGroup group, View view, int position) -> {
            prePosition = position;
            startPreMonitor(prePosition);
        });
    }

    /**
     * 监护前校验
     *
     */
    private void startPreMonitor(int position) {
        // A list tap on a name starting with "Dem" either pairs an unbonded device first or, for a
        // bonded one, records currentPosition and sets isBeforeMonitor, so the tip flow ends in
        // getCardVolumes. Any other name sets isShwoBuyNote, so setUserInfo shows the showDevice
        // dialog instead. isClickBluth is cleared so that setUserInfo treats this as a list tap
        // rather than a search tap.
        if (isUserLogin()) {
            isClickBluth = false;
            // Guards against a stale index, such as -1 or a tap that arrives after
            // clearOldBluetoothList emptied the lists.
            if (position == -1 || position >= deviceName.size())
                return;
            if (deviceName.get(position) == null)
                return;
            if (deviceName.get(position).startsWith("Dem")) {//未配对时先去配对
                String name = deviceName.get(position);
                BluetoothDevice device = deviceList.get(position);
                device.getName();
                // Membership is a substring test on the "name&" entries that the handler keeps.
                if (unbindDevices.contains(name + "&")) {
                    try {
                        // createBond is invoked by reflection. A failure is only printed, and the
                        // poll still starts; it then ends on its final branch with message 10012
                        // once the state reads as neither bonded nor bonding.
                        Method creMethod = BluetoothDevice.class.getMethod("createBond");
                        creMethod.invoke(device);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startTimerBlueBonded(device);
                } else {
                    // The bonded path requires Bluetooth to be on; otherwise openBlueTooth asks
                    // the user to enable it.
                    if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                        isShwoBuyNote= false;
                        currentPosition = position;
                        isBeforeMonitor = true;
                        mPresenter.getUser(UserInfoUtils.getToken(mContext), UserInfoUtils.getUid(mContext));
                    } else {
                        openBlueTooth();
                    }
                }

            } else {
                isShwoBuyNote= true;
                mPresenter.getUser(UserInfoUtils.getToken(mContext), UserInfoUtils.getUid(mContext));
            }
        } else {
            ((HomeActivity) getActivity()).oneClick();
        }

    }

    private void startTimerBlueBonded(BluetoothDevice device) {
        // Polls the bond state on a java.util.Timer thread, first after 1 s and then every 1.5 s,
        // while a loading dialog is shown. stopTimer first cancels any earlier poll, so only one
        // poll runs at a time. UI work is posted to the handler because TimerTask.run does not
        // execute on the handler's thread.
        showDialogLoading();
        stopTimer();
        checkTimer = new Timer();
        // 任务
        checkTask = new TimerTask() {
            public void run() {
                // Removing the name from unbindDevices means the next startPreMonitor takes the
                // bonded path.
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    stopTimer();
                    String deviceEntry = device.getName() + "&";
                    if (!TextUtils.isEmpty(unbindDevices) && unbindDevices.contains(deviceEntry)) {
                        unbindDevices = unbindDevices.replace(deviceEntry, "");
                    }
                    handler.sendEmptyMessage(10013);
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                    //配对中，等待下一次检测
                } else {
                    // Any state other than bonded or bonding, such as BOND_NONE after a refused
                    // pairing, ends the poll and only hides the loading dialog.
                    handler.sendEmptyMessage(10012);
                    stopTimer();
                }
            }
        };
        checkTimer.schedule(checkTask, 1000, 1500);
    }

    private void stopTimer() {
        // Can be called repeatedly, because both references are set to null after cancelling and a
        // second call does nothing. The poll also calls it from inside its own run.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
    }

    private void showDevice() {
        // Dialog variant 1, whose confirm button opens DeviceActivity. It is shown when the tapped
        // device's name does not start with "Dem".
        MonitorCommonDialog dialog = new MonitorCommonDialog(mContext, 1);
        dialog.setSureListener(v -> {
            startActivity(DeviceActivity.class);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment and runs messages there. Both the receiver and the bond poll
     * post to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FIND_DEVICE:
                    BluetoothDevice btDevice = (BluetoothDevice) msg.obj;
                    String name = btDevice.getName();
                    int state = btDevice.getBondState();
                    // The bond state drives the unbindDevices bookkeeping. For example, unbonded
                    // "DemA" and then "DemB" give "DemA&DemB&", and a later bonded "DemA" leaves
                    // "DemB&".
                    if (state == BluetoothDevice.BOND_NONE) {
                        if (TextUtils.isEmpty(unbindDevices)) {
                            unbindDevices = name + "&";
                        } else {
                            if (!unbindDevices.contains(name + "&")) {
                                unbindDevices = unbindDevices + name + "&";
                            }
                        }
                    } else if (state == BluetoothDevice.BOND_BONDED) {
                        if (!TextUtils.isEmpty(unbindDevices) && unbindDevices.contains(name + "&")) {
                            unbindDevices = unbindDevices.replace(name + "&", "");
                        }
                    }
                    // Both lists grow together here so their positions stay aligned. The receiver
                    // has already dropped names that are present in deviceName.
                    deviceName.add(name);
                    deviceList.add(btDevice);
                    mAdapter.setData(deviceName);
                    break;
                case 10012:
                    dismissDialogLoading();
                    break;
                case 10013:
                    dismissDialogLoading();
                    // Pairing has finished, so this reruns the tap for the same row. It now takes
                    // the bonded path, because the poll removed the name from unbindDevices.
                    startPreMonitor(prePosition);
                    break;
            }
        }
    };

    /**
     * 获取提示信息
     *
     * @param bean
     */
    @Override
    public void setTip(TipBean bean) {
        // A non-null tip is stored, then judgeTime decides from the stored start and end times. A
        // null bean still proceeds with whatever was stored earlier.
        if (bean != null) {
            TipInfoUtils.setTipInfo(mActivity, bean);
        }
        judgeTime();
    }

    /**
     * 判断提示语是否显示
     *
     */
    private void judgeTime() {
        // judgeDay's status chooses the branch. Status 0 shows the tip content once per session
        // (tracked by isHaveShow) and then continues. Status 1 shows only the pause notice and
        // stops. Status 2 asks the presenter for a delay, which setDelay handles. Any other value
        // does nothing. Continuing means getCardVolumes after a device-row tap (isBeforeMonitor)
        // and openBlueTooth after a search tap.
        int timeStatus = TimeUtil.judgeDay(TipInfoUtils.getStartTime(mContext), TipInfoUtils.getEndTime(mContext));
        LogUtil.e("111 startTime=" + TipInfoUtils.getStartTime(mContext) + ",endTime=" + TipInfoUtils.getEndTime(mContext));
        LogUtil.e("111 timeStatus=" + timeStatus);
        if (timeStatus == 0) {//显示提示信息
            if (isHaveShow) {
                if (isBeforeMonitor) {
                    mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                    BGASwipeBackHelper.executeForwardAnim(mActivity);
                } else {
                    openBlueTooth();
                }

            } else {
                // On the first display, the continuation waits for the dialog's dismissal, so
                // nothing proceeds until the user closes the tip.
                TipDialog dialog = new TipDialog(mActivity, TipInfoUtils.getContent(mContext));
                dialog.show();
                isHaveShow = true;
                dialog.setOnDismissListener(di -> {
                    if (isBeforeMonitor) {
                        mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                    } else {
                        openBlueTooth();
                    }
                });
            }

        } else if (timeStatus == 1) {//显示暂停提示信息
            TipDialog dialog =
                    new TipDialog(mActivity, mContext.getString(R.string.tip_text));
            dialog.show();
        } else if (timeStatus == 2) {//显示延长提示信息
            mPresenter.getDelayTime(UserInfoUtils.getUid(mContext));
        }
    }

    private void startMonitor() {

        // Discovery is cancelled before the monitor screen opens. currentPosition must index
        // deviceList, and only the bonded branch of startPreMonitor sets it.
        if (isScan) {
            stopScan();
        }

        Intent intent = new Intent(getActivity(), MonitorActivity.class);
        intent.putExtra("monitorType", monitorType);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, deviceList.get(currentPosition));
        startActivity(intent);
        BGASwipeBackHelper.executeForwardAnim(mActivity);
        reset();
    }

    private void reset() {
        // Returns the screen to the idle panel and clears the session state. The next session
        // therefore shows the tip again and needs a new row tap.
        monitorType="";
        layoutBlueList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        layoutStatusContact.setVisibility(View.VISIBLE);
        layoutStatusSearch.setVisibility(View.GONE);
        currentPosition = -1;
        isBeforeMonitor = false;
        isHaveShow = false;
    }

    /**
     * 打开蓝牙
     */
    private void openBlueTooth() {
        // Checks in order that Bluetooth is on, that location services are on and that coarse
        // location permission is granted. startScan runs only when all three pass, and each failed
        // check shows a dialog leading to the matching setting.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            if (LocationUtils.isLocationEnabled()) {
                // Android requires location permission before it delivers classic discovery
                // results, so the scan waits for this grant.
                Acp.getInstance(mActivity).request(new AcpOptions.Builder()

                                .setPermissions(
                                        Manifest.permission.ACCESS_COARSE_LOCATION
                                )

                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                startScan();
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                DialogSingle dialogSingle = DialogUtil.buildDialogSingle(mActivity, "权限开启", "应用定位权限被禁止，您的蓝牙功能受限请授权后使用!");
                                dialogSingle.setSure("去开启");
                                dialogSingle.setSureListener(view -> {
                                    // Opens this app's details page in system settings with
                                    // request code 1314, so the user can grant the denied
                                    // permission there.
                                    Intent intent = new Intent().setAction(
                                            "android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                                            Uri.fromParts("package", MyApp.getmContext().getPackageName(),
                                                    null));
                                    startActivityForResult(intent, 1314);
                                    dialogSingle.dismiss();
                                });
                                dialogSingle.show();
                            }
                        });
            } else {
                DialogNormal dialog = DialogUtil.buildDialogNormal(mContext, "提示",
                        "手机定位信息被关闭，您的蓝牙功能受限,请打开手机定位!");
                dialog.setSure("去开启");
                dialog.setSureListener(view -> {
                    dialog.dismiss();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                });
                dialog.show();
            }
        } else {
            DialogNormal dialog = DialogUtil.buildDialogNormal(mContext, "提示", "您还没有打开蓝牙，是否现在\n开启蓝牙设备");
            dialog.setSureListener(view -> {
                // The adapter is null on hardware without Bluetooth, so enable is called only when
                // it exists.
                if (mBluetoothAdapter != null) {
                    mBluetoothAdapter.enable();
                }
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    public void onClick(View v) {
        // Both search buttons set isClickBluth, so setUserInfo takes the tip-and-scan path.
        // tv_search and tv_empty keep the current isBeforeMonitor and isShwoBuyNote values, while
        // iv_search clears them so the flow ends in openBlueTooth. iv_search also acts as a stop
        // button when a scan is running.
        switch (v.getId()) {
            case R.id.tv_search:
            case R.id.tv_empty:
                isClickBluth = true;
                if (isUserLogin()) {
                    mPresenter.getUser(UserInfoUtils.getToken(mContext), UserInfoUtils.getUid(mContext));
                } else {
                    ((HomeActivity) getActivity()).oneClick();
                }

                break;
            case R.id.iv_search:
                isClickBluth = true;
                isShwoBuyNote = false;
                if (!isScan) {
                    if (isUserLogin()) {
                        isBeforeMonitor=false;
                        mPresenter.getUser(UserInfoUtils.getToken(mContext), UserInfoUtils.getUid(mContext));
                    } else {
                        ((HomeActivity) getActivity()).oneClick();
                    }

                } else {
                    stopScan();
                }

                break;
            case R.id.tv_help:
                showTelDialog("96053");

                break;
        }
    }

    @Override
    public IHomeMonitorContract.Presenter createPresenter() {
        return new HomeMonitorPresenter();
    }

    @Override
    public IHomeMonitorContract.View createView() {
        return this;
    }

    public void startScan() {
        // Enters the searching state: a 45 s countdown (45 * 1000 ms, ticking each second), the
        // searching panel shown, the list and the retry view hidden, discovery started and the
        // previous results cleared.
        isScan = true;
        AnimationUtil.startRotateAnim(mContext, ivSearch);
        timer = countDown(45 * 1000, 1000);
        timer.start();
        layoutStatusContact.setVisibility(View.GONE);
        layoutStatusSearch.setVisibility(View.VISIBLE);
        layoutBlueList.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        scanSPPDevice(true);
        tvSearchMsg.setText("请查看设备上的序列号进行选择");
        clearOldBluetoothList();
    }

    private void stopScan() {
        // Leaves the searching state by stopping the icon animation, discovery and the countdown.
        // It does not switch panels; countDown.onFinish and reset do that.
        isScan = false;
        ivSearch.clearAnimation();
        scanSPPDevice(false);
        tvSearchMsg.setText("请点击图标,开始搜索蓝牙设备");
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param second 倒计时时间，单位毫秒
     * @param period 单位毫秒
     */
    public CountDownTimer countDown(long second, long period) {
        // onFinish decides by whether the list became visible, which the receiver does on the
        // first accepted device. With results, the retry view appears under them. Without results,
        // the screen returns to the idle panel with the search button relabelled. stopScan then
        // cancels the already finished timer.
        return new CountDownTimer(second, period) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks only log the whole seconds left, e.g. 44999 ms logs 44.
                LogUtil.d("正在倒计时..." + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                if (layoutBlueList.getVisibility() == View.VISIBLE) {//包含数据显示剩下数据,不包含数据显示重新搜索按钮
                    tvEmpty.setVisibility(View.VISIBLE);

                    ToastUtil.normal("蓝牙搜索完毕");
                } else {
                    ToastUtil.normal("未搜索到蓝牙设备,请重试!");
                    tvSearch.setText("重新搜索");
                    layoutStatusSearch.setVisibility(View.GONE);
                    layoutStatusContact.setVisibility(View.VISIBLE);
                }
                stopScan();

            }
        };
    }

    @Override
    public void onDestroy() {
        // Stops the bond poll and the countdown so neither of them fires after destruction, then
        // unregisters the receiver registered in initView.
        super.onDestroy();
        stopTimer();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        unregisterBroadcastReceiver();
    }

    private void clearOldBluetoothList() {
        // Clears both parallel lists together so their indexes stay aligned, then refreshes the
        // adapter so the old rows disappear.
        if (deviceName != null)
            deviceName.clear();
        if (deviceList != null)
            deviceList.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /*******************************************************************************
     * 接收搜索到的蓝牙设备
     ******************************************************************************/
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only ACTION_FOUND is handled; the other registered actions fall through without
            // effect.
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {//发现新设备
                BluetoothDevice dev = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // On API 18 and later, only classic and dual-mode devices are kept; LE-only and
                // unknown-type devices are skipped.
                if (Build.VERSION.SDK_INT >= 18 && dev.getType() != BluetoothDevice.DEVICE_TYPE_CLASSIC && dev.getType() != BluetoothDevice.DEVICE_TYPE_DUAL)
                    return;
                String name = dev.getName();
                String address = dev.getAddress();
                // Nameless devices are dropped because the list displays and deduplicates by name.
                if (name == null || name.length() == 0 || address == null)
                    return;
                LogUtil.e("搜索到的蓝牙=" + name);
                // The first accepted device swaps the searching panel for the list.
                // countDown.onFinish later reads this visibility to decide whether the scan found
                // anything.
                if (layoutBlueList.getVisibility() == View.GONE) {
                    layoutStatusSearch.setVisibility(View.GONE);
                    layoutBlueList.setVisibility(View.VISIBLE);
                }
                LogUtil.e(deviceName.toString());
                int count=0;
                // A linear search by name. A repeated broadcast for a name already in deviceName
                // returns here.
                for (String nameStr:deviceName){
                    count++;
                    if (nameStr.equals(name)){
                        LogUtil.e("执行了吗"+count+nameStr);
                        return;
                    }
                }
                // The device is added by the handler's FIND_DEVICE case, which also updates
                // unbindDevices.
                Message msg = Message.obtain();
                msg.what = FIND_DEVICE;
                msg.obj = dev;
                handler.sendMessage(msg);
            }
        }
    };

    /**
     * 注册蓝牙广播接收器
     */
    public void registerBroadcastReceiver() {
        // The receiver is registered on mContext. unregisterBroadcastReceiver must use the same
        // context and receiver, and Android throws IllegalArgumentException when a receiver that
        // is not registered is unregistered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);//配对请求
        mContext.registerReceiver(receiver, filter);
    }

    /*******************************************************************************
     * 扫描那些可以通信的蓝牙设备
     ******************************************************************************/
    private void scanSPPDevice(boolean enable) {
        // Requires a non-null adapter. startScan is reached only after openBlueTooth has found it
        // enabled.
        if (enable) {
            mBluetoothAdapter.startDiscovery();//开始搜索，结果通过系统蓝牙广播返回
        } else {
            mBluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * 注销蓝牙广播接收器
     */
    public void unregisterBroadcastReceiver() {
        mContext.unregisterReceiver(receiver);
    }

    /*******************************************************************************
     * 蓝牙扫描方法,主要扫描低功耗蓝牙设备
     *******************************************************************************/
    @SuppressLint("NewApi")
    private BluetoothAdapter.LeScanCallback mLeScanCallback = (device, rssi, scanRecord) -> {
        // Filters out nameless results and logs the rest. It does not add anything to deviceName
        // or deviceList.
        String name = device.getName();
        String address = device.getAddress();
        if (name == null || name.length() == 0 || address == null)
            return;
        LogUtil.e("搜索到的蓝牙=" + name);

    };

    @SuppressLint("NewApi")
    private void scanLeDevice(boolean enable) {
        // Starts or stops an LE scan that reports to mLeScanCallback. The same callback instance
        // must be passed to stopLeScan for the scan to stop.
        if (enable) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * 获取延长时间
     *
     * @param bean
     */
    @Override
    public void setDelay(DelayTimeBean bean) {
        // The pause notice is built up front and shown for every outcome except a "success" reply
        // whose TimeUtil.getInterval result is positive. That case continues the same way as
        // status 0 in judgeTime, including the once-per-session tip.
        TipDialog dialog =
                new TipDialog(mActivity, mContext.getString(R.string.tip_text));
        if (bean.getMsg().equals("success")) {
            String leftTime = bean.getDelayedtime();
            if (TextUtils.isEmpty(leftTime)) {
                dialog.show();
            } else {
                long delayTime = TimeUtil.getInterval(leftTime);
                if (delayTime <= 0) {
                    dialog.show();
                } else {
                    if (isHaveShow) {
                        if (isBeforeMonitor) {
                            mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                        } else {
                            openBlueTooth();
                        }
                    } else {
                        TipDialog dialogShow = new TipDialog(mActivity, TipInfoUtils.getContent(mContext));
                        dialogShow.show();
                        isHaveShow = true;
                        // Dismissing this dialog continues the same way as in judgeTime.
                        dialogShow.setOnDismissListener(di -> {
                            if (isBeforeMonitor) {
                                mPresenter.getCardVolumes(UserInfoUtils.getUid(mActivity), UserInfoUtils.getToken(mActivity));
                            } else {
                                openBlueTooth();
                            }
                        });
                    }
                }
            }
        } else {
            dialog.show();
        }
    }

    @Override
    public void setUserInfo(UserBean bean) {
        // Saves the user and the MyApp flags, then routes. When isSmartArk is 1 and isInfoSupple
        // is 1, a list tap opens SmartBoxRealNameActivity and a search tap calls getTip. In every
        // other case, isShwoBuyNote chooses between showDevice and getTip. A null bean does
        // nothing.
        if (bean != null) {
            UserInfoUtils.setUserInfo(mActivity, bean);
            MyApp.isSmartArk = bean.getIsSmartArk();
            MyApp.isLeaseUser = bean.getIsLeaseUser();
            if (MyApp.isSmartArk == 1) {//新用户
                if (bean.getIsInfoSupple() == 1) {//显示实名认证
                    if (!isClickBluth) {
                        startActivity(SmartBoxRealNameActivity.class);
                    } else {
                        mPresenter.getTip();
                    }
                } else {
                    if (!isShwoBuyNote){
                        mPresenter.getTip();
                    }else {
                        showDevice();
                    }

                }
            } else {
                //老用户
                if (!isShwoBuyNote){
                    mPresenter.getTip();
                }else {
                    showDevice();
                }
            }
        }
    }

    @Override
    public void getUserVarCanUpload(String number) {

    }

    @Override
    public void getUserVarCanUploadError() {

    }

    @Override
    public void getCardVolumes(CardVolumesBean bean) {
        LogUtil.d("获取用户次数=" + bean.toString());
        // An isComplemented value of "0" sends the user to HospitalRealNameActivity and skips the
        // dialog. Otherwise the counts are copied to MyApp, and when both are empty the card
        // dialog is shown instead.
        if ("0".equals(bean.getIsComplemented())) {
            startActivity(HospitalRealNameActivity.class);
        }else {
            MyApp.innerCount = bean.getInner_hospital_surplus();
            MyApp.outerCount = bean.getOuter_hospital_surplus();
            if (TextUtils.isEmpty(MyApp.innerCount) && TextUtils.isEmpty(MyApp.outerCount)) {
                showCard();
            } else {
                // The message, the configuration and the notarize count change only when the reply
                // carries a non-empty integer, so missing fields keep their earlier values.
                if (!TextUtils.isEmpty(bean.getOuter_hospital_message())) {
                    MyApp.outer_hospital_message = bean.getOuter_hospital_message();
                }
                if (!TextUtils.isEmpty(bean.getOuter_hospital_configuration())) {
                    if (StringUtil.isInteger(bean.getOuter_hospital_configuration())) {
                        MyApp.outer_hospital_configuration = Integer.valueOf(bean.getOuter_hospital_configuration());
                    }
                }
                if (!TextUtils.isEmpty(bean.getOuter_hospital_notarize_count())) {
                    if (StringUtil.isInteger(bean.getOuter_hospital_notarize_count())) {
                        MyApp.outer_hospital_notarize_count = Integer.valueOf(bean.getOuter_hospital_notarize_count());
                    }
                }
                if (!TextUtils.isEmpty(MyApp.innerCount) && StringUtil.isInteger(MyApp.innerCount)) {
                    // -1 shows the label without a count. Any other integer is appended, e.g.
                    // innerCount "3" appends "(3次)".
                    if (Integer.valueOf(MyApp.innerCount) == -1) {
                        inner_count.setText("院内监护");
                    } else {
                        inner_count.setText("院内监护(" + MyApp.innerCount + "次)");
                    }

                }
                if (!TextUtils.isEmpty(MyApp.outerCount) && StringUtil.isInteger(MyApp.outerCount)) {
                    if (Integer.valueOf(MyApp.outerCount) == -1) {
                        outer_count.setText("院外监护");
                    } else {
                        outer_count.setText("院外监护(" + MyApp.outerCount + "次)");
                    }


                }


                // The selection is reset before each display, and the count switch below may
                // preset it.
                monitorType = "";
                // Count "0" shows the card dialog. Count "1" shows only the rows with non-empty
                // hospital names and presets the type of the row it shows. Count "2" shows both
                // rows unselected. Any other value shows no dialog, though the rows below are
                // still restyled.
                switch (bean.getCount()) {
                    case "0"://无次数

                        showCard();
                        break;
                    case "1"://一个可用的监护类型
                        viewLinel.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(bean.getInner_hospital_name())) {
                            llInnerHospital.setVisibility(View.GONE);
                        } else {
                            llInnerHospital.setVisibility(View.VISIBLE);
                            ivInnerHospital.setImageResource(R.mipmap.radio_yes);
                            monitorType = "0";
                            tvInnerHospitalName.setText(bean.getInner_hospital_name());
                        }
                        if (TextUtils.isEmpty(bean.getOuter_hospital_name())) {
                            llOuterHospital.setVisibility(View.GONE);
                        } else {
                            llOuterHospital.setVisibility(View.VISIBLE);
                            ivInnerHospital.setImageResource(R.mipmap.radio_yes);
                            monitorType = "1";
                            tvOuterHospitalName.setText(bean.getOuter_hospital_name());
                        }
                        mTypeDialog.show();
                        break;
                    case "2"://两个可用

                        ivInnerHospital.setImageResource(R.mipmap.radio_no);
                        ivOuterHospital.setImageResource(R.mipmap.radio_no);
                        llInnerHospital.setVisibility(View.VISIBLE);
                        llOuterHospital.setVisibility(View.VISIBLE);
                        viewLinel.setVisibility(View.VISIBLE);
                        tvInnerHospitalName.setText(bean.getInner_hospital_name());
                        tvOuterHospitalName.setText(bean.getOuter_hospital_name());
                        mTypeDialog.show();
                        break;
                }
                // A count other than zero, including -1, enables the row in black and makes it
                // selectable. A zero or empty count greys the row with #B6B6B6 and disables it.
                if (!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) != 0) {


                    llInnerHospital.setEnabled(true);
                    inner_count.setTextColor(Color.parseColor("#000000"));
                    tvInnerHospitalName.setTextColor(Color.parseColor("#000000"));
                    if (monitorType.equals("0")) {
                        ivInnerHospital.setImageResource(R.mipmap.radio_yes);
                        ivOuterHospital.setImageResource(R.mipmap.radio_no);
                    }
                    // Tapping the inner row selects type "0" and hides the outer confirmation,
                    // which does not apply to it.
                    llInnerHospital.setOnClickListener(view -> {
                        ivInnerHospital.setImageResource(R.mipmap.radio_yes);
                        ivOuterHospital.setImageResource(R.mipmap.radio_no);
                        monitorType = "0";
                        checkLayout.setVisibility(View.INVISIBLE);
                    });

                } else {
                    if (!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) == -1) {
                        if (monitorType.equals("0")) {
                            ivInnerHospital.setImageResource(R.mipmap.radio_yes);
                            ivOuterHospital.setImageResource(R.mipmap.radio_no);
                        }
                        llInnerHospital.setEnabled(true);
                        inner_count.setText("院内监护");
                        inner_count.setTextColor(Color.parseColor("#000000"));
                        tvInnerHospitalName.setTextColor(Color.parseColor("#000000"));
                    } else {
                        ivInnerHospital.setImageResource(R.mipmap.radio_no);
                        inner_count.setTextColor(Color.parseColor("#B6B6B6"));
                        tvInnerHospitalName.setTextColor(Color.parseColor("#B6B6B6"));
                        llInnerHospital.setEnabled(false);
                    }

                }

                if (!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) != 0) {


                    llOuterHospital.setEnabled(true);
                    outer_count.setTextColor(Color.parseColor("#000000"));
                    tvOuterHospitalName.setTextColor(Color.parseColor("#000000"));
                    if (monitorType.equals("1")) {
                        ivOuterHospital.setImageResource(R.mipmap.radio_yes);
                        ivInnerHospital.setImageResource(R.mipmap.radio_no);
                        checkLayout.setVisibility(View.VISIBLE);
                    }
                    // Tapping the outer row selects type "1". When the configuration is nonzero it
                    // also shows the confirmation with the stored message, ticked if the notarize
                    // count is nonzero.
                    llOuterHospital.setOnClickListener(view -> {
                        ivOuterHospital.setImageResource(R.mipmap.radio_yes);
                        ivInnerHospital.setImageResource(R.mipmap.radio_no);
                        monitorType = "1";
                        if (MyApp.outer_hospital_configuration != 0) {
                            checkLayout.setVisibility(View.VISIBLE);
                            if (MyApp.outer_hospital_notarize_count != 0) {
                                checkBox.setImageResource(R.mipmap.check_yes);
                            } else {
                                checkBox.setImageResource(R.mipmap.check_no);
                            }
                            tvWarn.setText(MyApp.outer_hospital_message);

                        }

                    });
                } else {
                    outer_count.setTextColor(Color.parseColor("#000000"));
                    tvOuterHospitalName.setTextColor(Color.parseColor("#000000"));
                    if (!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) == -1) {
                        llOuterHospital.setEnabled(true);
                        outer_count.setText("院外监护");
                        if (monitorType.equals("1")) {
                            ivOuterHospital.setImageResource(R.mipmap.radio_yes);
                            ivInnerHospital.setImageResource(R.mipmap.radio_no);
                        }
                    } else {
                        ivOuterHospital.setImageResource(R.mipmap.radio_no);
                        outer_count.setTextColor(Color.parseColor("#B6B6B6"));
                        tvOuterHospitalName.setTextColor(Color.parseColor("#B6B6B6"));
                        llOuterHospital.setEnabled(false);
                        checkLayout.setVisibility(View.INVISIBLE);

                    }

                }
                // When one count is zero and the other is not, the other type is preselected.
                // Example: inner "3" and outer "0" with count "2" leave both rows unselected
                // above; the outer check below then sets monitorType to "0" and ticks the inner
                // row.
                if (!TextUtils.isEmpty(MyApp.innerCount) && Integer.valueOf(MyApp.innerCount) == 0) {
                    if (Integer.valueOf(MyApp.innerCount) !=-1&&!TextUtils.isEmpty(MyApp.outerCount)&&Integer.valueOf(MyApp.outerCount) != 0) {
                        ivOuterHospital.setImageResource(R.mipmap.radio_yes);
                        ivInnerHospital.setImageResource(R.mipmap.radio_no);
                        monitorType = "1";
                    }

                }
                if (!TextUtils.isEmpty(MyApp.outerCount) && Integer.valueOf(MyApp.outerCount) == 0) {
                    if (Integer.valueOf(MyApp.outerCount) !=-1&&!TextUtils.isEmpty(MyApp.innerCount)&&Integer.valueOf(MyApp.innerCount) != 0) {
                        ivInnerHospital.setImageResource(R.mipmap.radio_yes);
                        ivOuterHospital.setImageResource(R.mipmap.radio_no);
                        monitorType = "0";
                        checkLayout.setVisibility(View.INVISIBLE);
                    }

                }
                // Recomputes the checkbox from the refreshed MyApp values just before the user can
                // confirm.
                updateCheckLayout();


            }
        }

    }


    @Override
    public void insertUserNotarizeLog(String notarizeCount) {
        // Presenter callback after a first confirmation is recorded; it only logs the returned
        // count.
        LogUtil.d("新增用户勾选日志=" + notarizeCount);
    }

    private void showCard() {
        // Dialog variant 0, whose confirm button opens CardActivity. It is shown when both counts
        // come back empty or when count is "0".
        MonitorCommonDialog dialog = new MonitorCommonDialog(mContext, 0);
        dialog.setSureListener(v -> {
            startActivity(CardActivity.class);
            dialog.dismiss();
        });
        dialog.show();
    }

}
