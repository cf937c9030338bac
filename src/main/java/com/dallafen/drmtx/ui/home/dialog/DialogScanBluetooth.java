/*
 * Shows a centred, non-cancellable dialog that lists Bluetooth devices fed in by the caller and
 * reports the user's choice through sticky EventBus events. BottomDialog must run first, since it
 * creates the dialog and the adapter. After that the caller passes each found device to
 * addBuleTooth, which skips addresses already listed. Tapping a row posts that row's position and
 * closes the dialog; the position indexes the list getDevices returns. The close button posts a
 * cancel event instead.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dl.common.bean.MsgEvent;
import com.dl.common.utils.AppUtil;
import com.dl.common.utils.DisplayUtil;
import com.dl.common.widget.MaxHeightLinearLayout;
import com.dallafen.drmtx.MyApp;
import com.dallafen.drmtx.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogScanBluetooth {

    private Dialog dialog;
    private View view;
    private MyAdapter adapter;
    private ObjectAnimator rotation;
    private BluetoothDevice device;

    public void BottomDialog(Context context) {

        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_scan_bluetooth, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        window.setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT);
        // 16 dp of padding on the left and right keeps the full-width window off the screen edges.
        window.getDecorView().setPadding(AppUtil.dp2px(context, 16), 0, AppUtil.dp2px(context, 16), 0);
        dialog.show();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        MaxHeightLinearLayout linearLayout = view.findViewById(R.id.linearLayout);

        // Bounds the list box between 200 dp (set below) and 60% of the screen height; on a
        // 2000-pixel-tall screen the upper bound is 1200 pixels.
        linearLayout.setMaxHeight((int)(DisplayUtil.getPhoneHeightPixels(context) * 0.6));


        linearLayout.setMinHeight(AppUtil.dp2px(context, 200));


        adapter = new MyAdapter(R.layout.item_bluetooth, new ArrayList<BluetoothDevice>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);


        TextView textView = view.findViewById(R.id.text);
        textView.setText("点击下方蓝牙列表连接，胎心监护仪编码为\"Dem\"或者\"PLS\"开头!");

        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cancel event carries an empty string as payload; being sticky, it also
                // reaches subscribers that register after it was posted.
                EventBus.getDefault().postSticky(new MsgEvent("event_scan_bluetooth_cancel", "event_scan_bluetooth_cancel", ""));
            }
        });

    }


    /**
     * Loads the rotate animation through the app-wide context and repeats it endlessly at constant
     * speed until stopRotating clears it from the same view.
     */
    public void startRotating(View view) {
        Animation rotatingAnimation = AnimationUtils.loadAnimation(MyApp.mContext,R.anim.rotating);
        rotatingAnimation.setInterpolator(new LinearInterpolator());
        rotatingAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotatingAnimation);
    }

    public void stopRotating(View view) {
        view.clearAnimation();
    }

    /**
     * Scans the current rows comparing addresses, so a device reported many times appears once.
     * For example, with rows A and B, adding B again returns early, while adding C appends a third
     * row.
     */
    public void addBuleTooth(BluetoothDevice bluetoothDevice){

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getAddress().equals(bluetoothDevice.getAddress())) {
                return;
            }
        }
        adapter.addData(bluetoothDevice);
    }

    /**
     * Returns the adapter's data list, whose indexes match the positions posted by row taps.
     */
    public List<BluetoothDevice> getDevices() {
        return adapter.getData();
    }

    private class MyAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<BluetoothDevice> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, BluetoothDevice item) {

            helper.setText(R.id.tv_name, item.getName());
            helper.getView(R.id.loading);

            helper.getView(R.id.view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the row's layout position rather than the device, so the receiver must
                    // look the device up in getDevices(). The dialog closes right after posting.
                    EventBus.getDefault().postSticky(new MsgEvent("event_scan_bluetooth_connect", "event_scan_bluetooth_connect", helper.getLayoutPosition()));
                    dialog.dismiss();
                }
            });

        }
    }
}
