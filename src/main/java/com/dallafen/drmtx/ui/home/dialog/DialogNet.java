/*
 * Pops up a centred list of two fixed server base addresses and hands the tapped one to a
 * listener. BottomDialog builds, shows and fills the dialog in one call. The inner adapter reaches
 * back into the outer dialog and onDialogClickListener fields, so the listener must be set before
 * the user taps a row.
 */
package com.dallafen.drmtx.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallafen.drmtx.R;

import java.util.ArrayList;
import java.util.List;

public class DialogNet {

    private Dialog dialog;
    private View view;

    public void BottomDialog(Context context) {
        dialog = new Dialog(context, R.style.DialogTheme);
        view = View.inflate(context, R.layout.dialog_net, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Back and outside taps close the dialog without calling the listener, so the caller may
        // never get an address.
        dialog.setCancelable(true);
        window.setLayout(-1, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);

        // Rows appear in insertion order, so the first entry is the top row.
        List<String> strings = new ArrayList<>();
        strings.add("https://server.example/");
        strings.add("http://dev.server.example/");

        MyAdapter myAdapter = new MyAdapter(R.layout.item_chat, strings);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(myAdapter);


    }


    public OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


    public interface OnDialogClickListener {
        void onActivation(String url);
    }


    private class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public MyAdapter(int layoutResId, List<String> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
            helper.getView(R.id.text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the same string the row displays, and runs before the
                    // dialog is dismissed.
                    onDialogClickListener.onActivation(item);
                    dialog.dismiss();
                }
            });
        }
    }

}
