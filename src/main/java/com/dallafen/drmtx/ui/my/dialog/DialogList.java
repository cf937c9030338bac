/*
 * Shows a bottom-sheet dialog that lists DialogBean entries under a title and closes when an entry
 * is picked. BottomDialog must run first because it creates the dialog and the adapter. After
 * that, setNewData feeds the list and setData marks the entry with a given id, and both need the
 * adapter. show then displays the dialog.
 */
package com.dallafen.drmtx.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dl.common.widget.MaxHeightRecyclerView;
import com.dallafen.drmtx.R;
import com.dallafen.drmtx.net.response.DialogBean;
import com.dallafen.drmtx.ui.my.adapter.DialogAdapter;

import java.util.List;

public class DialogList {

    private View view;
    private Dialog dialog;
    private MaxHeightRecyclerView recycler_view1;
    private List<DialogBean> list;
    private DialogAdapter adapter;
    private DialogBean bean;

    /**
     * The list is stored as well as handed to the adapter, because setData searches this field.
     * Calling this before BottomDialog fails, since the adapter is still null.
     */
    public void setNewData(List<DialogBean> list) {
        this.list = list;
        adapter.setNewData(list);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Reuses the hospital branch layout and hides its confirm button and back icon, so the only
     * ways to close are picking an entry or cancelling.
     */
    public void BottomDialog(Context context, String title) {
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_hospital_branch, null);
        TextView title1 = view.findViewById(R.id.title);
        View view1 = view.findViewById(R.id.iv_back);
        view.findViewById(R.id.determine).setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        title1.setText(title);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and its
        // height follows its content.
        window.setLayout(-1, -2);
        recycler_view1 = view.findViewById(R.id.recyclerview);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Caps the list height so a long list scrolls inside the sheet instead of growing it.
        recycler_view1.setMaxHeight(300);
        adapter = new DialogAdapter(R.layout.item_chat, list);
        recycler_view1.setLayoutManager(new LinearLayoutManager(context));
        View view2 = View.inflate(context, R.layout.layout_empty, null);
        adapter.setEmptyView(view2);
        recycler_view1.setAdapter(adapter);
        // Choosing an entry only dismisses the dialog. The chosen DialogBean is not read here.
        adapter.setOnCallback(new DialogAdapter.OnCallback() {
            @Override
            public void onCallback(DialogBean dialogBean) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Passes the first entry whose id matches to the adapter and stops the loop. A null id or no
     * match makes no adapter call. setNewData must have run first, because this walks the list
     * field.
     */
    public void setData(Integer id) {
        if (id != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).id == id) {
                    DialogBean dialogBean = list.get(i);
                    adapter.setDialogBean(dialogBean);
                    break;
                }
            }
        }
    }
}
