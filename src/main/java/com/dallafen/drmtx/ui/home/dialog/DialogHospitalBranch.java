/*
 * Shows a bottom sheet that lists hospital branches and reports the chosen one through a sticky
 * EventBus event. BottomDialog must run first, because it builds the dialog and the adapter that
 * setNewData and show rely on. The selection lives in the hospitalBranch field: setHospitalBranch
 * seeds it, the adapter callback overwrites it on each pick, and the confirm button posts whatever
 * it holds at that moment.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dl.common.bean.MsgEvent;
import com.dl.common.widget.MaxHeightRecyclerView;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.HospitalBranchResponse;
import com.dallafen.drmtx.ui.home.adapter.HospitalBranchAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogHospitalBranch {

    private Dialog dialog;
    private View view;
    private HospitalBranchAdapter adapter;
    private HospitalBranchResponse hospitalBranch;


    private MaxHeightRecyclerView recycler_view1;
    private List<HospitalBranchResponse> hospitalBranchResponses;

    public void setNewData(List<HospitalBranchResponse> hospitalBranchResponses) {
        this.hospitalBranchResponses = hospitalBranchResponses;
        // Replaces the adapter's rows with this list rather than appending to them.
        adapter.setNewData(hospitalBranchResponses);
    }


    public void setHospitalBranch(HospitalBranchResponse hospitalBranch) {
        this.hospitalBranch = hospitalBranch;
    }

    public void show() {
        dialog.show();
    }


    public void BottomDialog(Context context) {
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_hospital_branch, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Back and outside taps are ignored, so the close and confirm buttons are the only ways to
        // end the dialog.
        dialog.setCancelable(false);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // -1 is MATCH_PARENT, so the sheet spans the full screen width and is only as tall as its
        // content.
        window.setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT);
        recycler_view1 = view.findViewById(R.id.recyclerview);
        // 关闭
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定
        view.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sticky, so subscribers that register after the dialog closes still receive the
                // chosen branch; the close button posts nothing.
                EventBus.getDefault().postSticky(new MsgEvent("event_select_hospital_branch", "event_select_hospital_branch", hospitalBranch));
            }
        });

        recycler_view1.setMaxHeight(400);
        adapter = new HospitalBranchAdapter(R.layout.item_chat, hospitalBranchResponses);
        // The adapter receives the selection only here, so setHospitalBranch must be called before
        // BottomDialog for the list to show it; later calls only change what confirm posts.
        adapter.setHospitalBranch(hospitalBranch);
        recycler_view1.setLayoutManager(new LinearLayoutManager(context));
        View emptyView = View.inflate(context, R.layout.layout_empty, null);
        adapter.setEmptyView(emptyView);
        recycler_view1.setAdapter(adapter);
        adapter.setOnCallback(new HospitalBranchAdapter.OnCallback() {
            @Override
            public void onCallback(HospitalBranchResponse hospitalBranch) {
                DialogHospitalBranch.this.hospitalBranch = hospitalBranch;
            }
        });




    }

}
