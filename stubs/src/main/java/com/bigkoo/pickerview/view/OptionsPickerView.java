// Stand-in for OptionsPickerView of Android-PickerView (not served here): shows the choices in a
// dialog and reports the chosen position on confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private List<T> mItems = new ArrayList<>();
    private int mSelected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setPicker(List<T> items) {
        mItems = items;
        mSelected = 0;
    }

    public void setSelectOptions(int option1) {
        mSelected = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mItems.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(mItems.get(i));
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(labels, mSelected, (d, which) -> mSelected = which)
                .setNegativeButton("取消", null)
                .create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", (d, w) -> {
            if (mSelected >= 0 && mSelected < mItems.size()) {
                // The second and third options are always 0 here, since only one list is shown,
                // and the dialog's list view is passed as the clicked view.
                mListener.onOptionsSelect(mSelected, 0, 0, dialog.getListView());
            }
        });
        dialog.show();
    }
}
