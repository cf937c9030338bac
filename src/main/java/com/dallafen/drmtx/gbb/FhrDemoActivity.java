/*
 * Scans for nearby Bluetooth devices and opens the monitoring screen for the row the user taps. A
 * tap on the scan button walks a chain: location permission, location services on, Bluetooth
 * permissions, Bluetooth on, then the scan. Each step calls the next only on success, and when a
 * system settings screen is opened, onActivityResult picks the chain up again. Scanner callbacks
 * fill two index-aligned lists, names for the adapter and devices for the click handler.
 * clearCache empties both, and onPause stops the scan and clears them.
 */
package com.dallafen.drmtx.gbb;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.LogUtils;
import com.ellazo.lib.fhr.util.FhrScanUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.gbb.adapter.BLAdapter;
import com.dallafen.drmtx.gbb.util.LocationUtils;
import com.dallafen.drmtx.gbb.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FhrDemoActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mTvMsg;
    private AppCompatButton mBtnScan;
    /**
     * Scanned devices, in the same order as bluetoothsList, so a list-view position indexes both
     * lists.
     */
    private List<BluetoothDevice> deviceBt;
    private ListView mListView;

    /**
     * Names shown by listAdapter; rows only change on screen after notifyDataSetChanged.
     */
    private ArrayList<String> bluetoothsList;
    private BLAdapter listAdapter;   // 适配器
    private BluetoothAdapter mBluetoothAdapter = null;

    /**
     * Null until the first initScan; replaced by a fresh instance on every scan and stopped by
     * onPause and by a row tap.
     */
    private FhrScanUtils mFhrScanUtils;


    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FhrDemoActivity.class));
    }

    /**
     * initView must run first because initList hands the adapter the bluetoothsList and mListView
     * that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhr_demo);

        initView();
        initList();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stopping and clearing here means a returning user sees an empty list until they scan again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (mFhrScanUtils != null) {
            mFhrScanUtils.stop();
        }
        clearCache();
    }

    @Override
    public void onClick(View v) {
        // The scan button is the only view registered with this listener.
        if (v.getId() == R.id.btnScan) {
            checkAllPermission();
        }
    }


    // 位置设置页或蓝牙开启请求返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33 is the location-settings request from checkLocationEnable and 32 is the
        // Bluetooth-enable request from checkBlueToothEnable. For 32, initScan runs only when the
        // user turned Bluetooth on.
        if (requestCode == 33) {
            grantBle();
        } else if (requestCode == 32 && resultCode == RESULT_OK) {
            // 蓝牙没开启过
            initScan();
        }
    }

    private void initView() {
        deviceBt = new ArrayList<>();
        bluetoothsList = new ArrayList<>();
        mBtnScan = findViewById(R.id.btnScan);
        mTvMsg = findViewById(R.id.tvMsg);
        mListView = findViewById(R.id.search_list);
        mBtnScan.setOnClickListener(this);
    }


    private void initList() {
        listAdapter = new BLAdapter(this, bluetoothsList);
        mListView.setAdapter(listAdapter);

        // 侦听事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                LogUtils.d("点击了设备名称" + position + "");
                String name = bluetoothsList.get(position);
                BluetoothDevice itemDevice = deviceBt.get(position);
                LogUtils.d("BLE名称" + itemDevice.getName() + "");
                if (itemDevice != null) {
                    mFhrScanUtils.stop();
                    FhrViewActivity.start(FhrDemoActivity.this, itemDevice);
                }
            }
        });
    }


    /**
     * Both branches reach grantLocation, since showPermissionDialog only forwards to it.
     */
    private void checkAllPermission() {
        if (PermissionUtils.hasLocationBlePermission()) {
            // 有权限了
            grantLocation();
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Asks for coarse and fine location. The chain continues to checkLocationEnable only when both
     * are granted. A partial grant is only logged, and a denial sends the user to the app's
     * permission settings.
     */
    private void grantLocation() {
        // 仅申请获取位置权限而已
        XXPermissions.with(this)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        LogUtils.d("onGranted=" + permissions + ", allGranted=" + all);
                        if (all) {
                            // 有权限
                            checkLocationEnable();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showPermissionSettingDialog();
                    }
                });

    }

    // 检查位置信息是否开启
    private void checkLocationEnable() {
        if (LocationUtils.isLocationEnabled()) {
            grantBle();
        } else {
            try {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 33);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    // 所有权限允许后
    private void grantBle() {
        // 获取蓝牙权限
        XXPermissions.with(this)
                .permission(Permission.BLUETOOTH_SCAN)
                .permission(Permission.BLUETOOTH_CONNECT)
                .permission(Permission.BLUETOOTH_ADVERTISE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            // 有权限
                            checkBlueToothEnable();
                        } else {
                            Timber.d("onGranted: %s ", permissions);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showPermissionSettingDialog();
                    }
                });
    }

    // 检查蓝牙是否开启
    private void checkBlueToothEnable() {
        if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            initScan();
        } else {
            try {
                Intent bluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE); //蓝牙开启意图
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(bluetoothIntent, 32);
                } else {
                    startActivityForResult(bluetoothIntent, 32);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stops any previous scanner before replacing it, so two scans never run at once. The activity
     * is passed as lifecycle owner.
     */
    private void initScan() {
        if (mFhrScanUtils != null) {
            mFhrScanUtils.stop();
        }
        mFhrScanUtils = new FhrScanUtils();
        mFhrScanUtils.setLifecycleOwner(this);
        mFhrScanUtils.setListener(new FhrScanUtils.OnListener() {
            @Override
            public void onStartScan() {
                // Start of a scan empties both lists without notifying the adapter. The
                // list view only redraws on the next addToList or clearCache.
                bluetoothsList.clear();
                deviceBt.clear();
            }

            @Override
            public void onScan(BluetoothDevice bluetoothDevice) {
                // getName is evaluated before either list grows, so a SecurityException from it
                // leaves both lists the same length.
                try {
                    addToList(bluetoothDevice.getName());
                    deviceBt.add(bluetoothDevice);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }

            // Emptying the lists when the scan stops means rows can only be tapped while a scan is
            // running.
            @Override
            public void onStopScan() {
                clearCache();
            }
        });
        mFhrScanUtils.start();
    }


    // 添加到列表中
    protected void addToList(String nameBT) {
        bluetoothsList.add(nameBT);
        listAdapter.notifyDataSetChanged();
    }


    /**
     * Clears both lists together so positions stay aligned, then redraws the now empty list.
     */
    private void clearCache() {
        bluetoothsList.clear();
        deviceBt.clear();
        listAdapter.notifyDataSetChanged();
    }


    private void showPermissionDialog() {
        grantLocation();
    }

    /**
     * Shows a toast, then opens this app's permission settings page through XXPermissions.
     */
    private void showPermissionSettingDialog() {
        ToastUtils.show("获取权限失败，请手动开启权限");
        XXPermissions.startPermissionActivity(this);
    }


}
