/*
 * Shows a form for a contact's name, mobile number and relation as an overlay added to the host
 * Activity's content frame, so the Context must be an Activity. The constructor attaches it and
 * pre-fills the three fields; choosing the relation is delegated to the caller through onPicker,
 * which gets the relation TextView to write into. Confirm validates the fields before reporting
 * them through onClick, and dismiss detaches the overlay.
 */
package com.dallafen.drmtx.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dl.common.utils.ToastUtil;
import com.dallafen.drmtx.R;

public class RelationDialog implements View.OnClickListener {

    private Context mContext;
    private View viewLayout;
    private ViewGroup decorView;
    private EditText et_name;
    private EditText et_mobile;
    private TextView tv_relation;
    /**
     * Must be set before the relation row or confirm button is tapped; both paths call it without
     * a null check.
     */
    private OnCallBack onCallBack;

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public RelationDialog(Context context, String currentName, String currentRelation, String currentMobile) {
        mContext = context;
        init(currentName, currentRelation, currentMobile);
    }

    private void init(String currentName, String currentRelation, String currentMobile) {
        decorView = ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        viewLayout = LayoutInflater.from(mContext).inflate(R.layout.personal_dialog_relation, decorView, false);
        viewLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        decorView.addView(viewLayout);
        viewLayout.requestFocus();

        et_name = viewLayout.findViewById(R.id.et_name);
        et_mobile = viewLayout.findViewById(R.id.et_mobile);
        tv_relation = viewLayout.findViewById(R.id.tv_relation);
        TextView tv_cancel = viewLayout.findViewById(R.id.tv_cancel);
        TextView tv_sure = viewLayout.findViewById(R.id.tv_sure);

        if (!TextUtils.isEmpty(currentName)) {
            et_name.setText(currentName);
            // Places the cursor after the pre-filled text so typing appends to it.
            et_name.setSelection(currentName.length());
        } else {
            et_name.setText("");
        }

        if (!TextUtils.isEmpty(currentMobile)) {
            et_mobile.setText(currentMobile);
            et_mobile.setSelection(currentMobile.length());
        } else {
            et_mobile.setText("");
        }

        tv_relation.setText(currentRelation);

        // A tap on the overlay itself, outside the views that handle their own clicks, closes the
        // form without reporting anything.
        viewLayout.setOnClickListener(v -> dismiss());
        tv_relation.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_relation://选择关系
                onCallBack.onPicker(tv_relation);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // All three values are trimmed, so input made only of spaces counts as empty.
                String name = et_name.getText().toString().trim();
                String mobile = et_mobile.getText().toString().trim();
                String relation = tv_relation.getText().toString().trim();
                // Checks run in the order name, mobile, relation and only the first empty field is
                // warned about; the form stays open until all three are filled.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.warn("姓名不能为空");
                } else if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.warn("手机号不能为空");
                } else if (TextUtils.isEmpty(relation)) {
                    ToastUtil.warn("请选择联系人关系");
                } else {
                    onCallBack.onClick(name, relation, mobile);
                    dismiss();
                }
                break;
        }
    }

    public void dismiss() {
        decorView.removeView(viewLayout);
    }

    //回调方法
    public interface OnCallBack {
        void onClick(String name, String relation, String mobile);

        /**
         * Lets the caller pick a relation and set it on the given TextView, whose text confirm
         * then reads.
         */
        void onPicker(TextView textView);
    }
}
