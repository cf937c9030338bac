/*
 * Builds a non-cancelable bottom sheet for searching and picking a doctor. The caller sets the
 * list and current doctor with setDoctors and setDoctor, then calls BottomDialog, which builds the
 * sheet but does not show it, and later calls show(). Results are not returned through a callback.
 * Searches post the key, and confirming posts the chosen doctor, each as a sticky EventBus
 * MsgEvent. Search results come back through setNewData, and tapping a row only updates the doctor
 * field through the adapter's OnCallback.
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
import com.dallafen.drmtx.net.response.DoctorResponse;
import com.dallafen.drmtx.ui.home.adapter.DoctorAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部弹出对话框-医生列表
 */
public class DialogDoctor {
    /**
     * Created in BottomDialog; show() dereferences it, so BottomDialog must run first.
     */
    private Dialog           dialog;
    /**
     * Given to the adapter when BottomDialog builds it; after that, the list changes through
     * setNewData.
     */
    private List<DoctorResponse> doctors;
    private DoctorAdapter adapter;
    private View           view;
    /**
     * The current choice starts from setDoctor, is replaced by each row tap, and is what the
     * confirm button posts; it stays null if neither happened.
     */
    private DoctorResponse doctor;
    private MaxHeightRecyclerView recycler_view1;
    private TextView       title;
    private EditText       etSearch;
    private View           icon_clear;
    /**
     * Holds the last submitted search text; clearing resets it to "".
     */
    private String         searchKey = "";

    /**
     * Only takes effect if called before BottomDialog, because the adapter is built from this
     * field there.
     */
    public void setDoctors(List<DoctorResponse> doctors) {
        this.doctors = doctors;
    }

    /**
     * Before BottomDialog the adapter is still null, so only the field is stored; afterwards the
     * adapter also receives the new list.
     */
    public void setNewData(List<DoctorResponse> doctors) {
        this.doctors = doctors;
        if (adapter != null) {
            adapter.setNewData(doctors);
        }
    }

    /**
     * Set this before BottomDialog so adapter.setDoctor receives it; later calls only change what
     * confirm posts.
     */
    public void setDoctor(DoctorResponse doctor) {
        this.doctor = doctor;
    }

    public void show() {
        dialog.show();
    }

    public void BottomDialog(Context context) {
        //创建dialog
        dialog = new Dialog(context, R.style.DialogTheme);
        // Reuses the hospital layout, and the title and search hint are overwritten below for
        // doctors.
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
        title = view.findViewById(R.id.title);
        title.setText("选择医生");
        etSearch = view.findViewById(R.id.et_search);
        etSearch.setHint("输入医生名称");
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back dismisses without posting anything; the doctor field keeps the last tapped
                // row, so reopening with show() keeps that choice.
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted sticky, so a subscriber that registers later still receives
                // the most recent sticky MsgEvent.
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MsgEvent("event_select_doctor", "event_select_doctor", doctor));
            }
        });
        icon_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing empties the box and posts an empty key, so the subscriber is notified
                // that the search was reset.
                etSearch.setText("");
                searchKey = "";
                EventBus.getDefault().postSticky(new MsgEvent("event_search_doctor", "event_search_doctor", searchKey));
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed with true; other
                // actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey = etSearch.getText().toString();
                    EventBus.getDefault().postSticky(new MsgEvent("event_search_doctor", "event_search_doctor", searchKey));
                    return true;
                }
                return false;
            }
        });
        // Caps the list height at 400 so a long list scrolls inside the sheet.
        recycler_view1.setMaxHeight(400);
        adapter = new DoctorAdapter(R.layout.item_chat, doctors);
        adapter.setDoctor(doctor);

        recycler_view1.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shows this empty layout when the list has no items.
        View emptyView = View.inflate(context, R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        recycler_view1.setAdapter(adapter);
        adapter.setOnCallback(new DoctorAdapter.OnCallback() {
            @Override
            public void onCallback(DoctorResponse doctor) {
                // A row tap only records the choice; nothing is posted until the determine button
                // is pressed.
                DialogDoctor.this.doctor = doctor;
            }
        });
    }
}
