/*
 * Builds a non-cancelable bottom sheet for searching and picking a hospital. The caller supplies
 * the list and current hospital through setHospitals and setHospital, then calls BottomDialog to
 * build the sheet and show() to display it. Search keys and the confirmed hospital are posted as
 * sticky EventBus MsgEvents rather than returned. Search results come back through setNewData, and
 * a row tap only updates the hospital field through HospitalAdapter's OnCallback.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dl.common.bean.MsgEvent;
import com.dl.common.widget.MaxHeightRecyclerView;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.HospitalResponse;
import com.dallafen.drmtx.ui.home.adapter.HospitalAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部弹出对话框-医院列表
 */
public class DialogHospital {
    /**
     * Created in BottomDialog; show() uses it directly, so BottomDialog must run first.
     */
    private Dialog           dialog;
    /**
     * Handed to the adapter when BottomDialog builds it; later updates go through setNewData.
     */
    private List<HospitalResponse> hospitals;
    private HospitalAdapter adapter;
    private View           view;
    /**
     * The selection starts from setHospital, is replaced by each row tap, and is posted by
     * determine; it is null if neither happened.
     */
    private HospitalResponse hospital;
    private MaxHeightRecyclerView recycler_view1;
    private EditText       etSearch;
    private View           icon_clear;
    /**
     * The last submitted search text, reset to "" by the clear icon.
     */
    private String         searchKey = "";

    /**
     * Only affects the list if called before BottomDialog, because the adapter is created from
     * this field there.
     */
    public void setHospitals(List<HospitalResponse> hospitals) {
        this.hospitals = hospitals;
    }

    /**
     * This calls the adapter directly, so it may only be used after BottomDialog has created the
     * adapter.
     */
    public void setNewData(List<HospitalResponse> hospitals) {
        this.hospitals = hospitals;
        adapter.setNewData(hospitals);
    }

    /**
     * Call before BottomDialog so adapter.setHospital receives it; afterwards it only changes what
     * determine posts.
     */
    public void setHospital(HospitalResponse hospital) {
        this.hospital = hospital;
    }

    public void show() {
        dialog.show();
    }

    public void BottomDialog(Context context) {
        //创建dialog
        dialog = new Dialog(context, R.style.DialogTheme);
        // No title or hint is set here, so the layout's own texts are shown.
        view = View.inflate(context, R.layout.dialog_hospital, null);
        //设置内容视图
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //点击外部不关闭
        dialog.setCancelable(false);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置dialog宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        recycler_view1 = view.findViewById(R.id.recyclerview);
        icon_clear = view.findViewById(R.id.icon_clear);
        etSearch = view.findViewById(R.id.et_search);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes without posting; the last tapped hospital stays in the field for a
                // later show().
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticky post lets a subscriber that registers later still receive the most
                // recent sticky MsgEvent.
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MsgEvent("event_select_hospital", "event_select_hospital", hospital));
            }
        });
        icon_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the field and posts an empty key, so the subscriber is told the
                // search was reset.
                etSearch.setText("");
                searchKey = "";
                EventBus.getDefault().postSticky(new MsgEvent("event_search_hospital", "event_search_hospital", searchKey));
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed with true; any other action returns
                // false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    EventBus.getDefault().postSticky(new MsgEvent("event_search_hospital", "event_search_hospital", searchKey));
                    return true;
                }
                return false;
            }
        });
        // Caps the list height at 400 so long lists scroll within the sheet.
        recycler_view1.setMaxHeight(400);
        adapter = new HospitalAdapter(R.layout.item_chat, hospitals);
        adapter.setHospital(hospital);

        recycler_view1.setLayoutManager(new LinearLayoutManager(context));
        View emptyView = View.inflate(context, R.layout.layout_empty, null);
        // Shown by the adapter when the hospital list is empty.
        adapter.setEmptyView(emptyView);
        recycler_view1.setAdapter(adapter);
        adapter.setOnCallback(new HospitalAdapter.OnCallback() {
            @Override
            public void onCallback(HospitalResponse hospital) {
                // Only records the tapped row; the event is posted later, when determine is
                // pressed.
                DialogHospital.this.hospital = hospital;
            }
        });
    }
}
