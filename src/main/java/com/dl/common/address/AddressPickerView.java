/*
 * Lays out three single-line text fields, for province, city and district, above a confirm label.
 * levels, set by setPickerType, decides how many leading fields are required. sure() trims each
 * required field and stops with a warning toast naming the first empty one. Otherwise it passes
 * the names to the listener, with an unused district as an empty string and all three codes empty.
 */
package com.dl.common.address;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dl.common.utils.ToastUtil;

/**
 * Takes a region as province, city and district (no region list ships with the app, so the user
 * types the names; the codes are empty). "确定" hands a complete entry to the listener.
 */
public class AddressPickerView extends LinearLayout {
    public interface OnAddressPickerSureListener {
        void onSureClick(String province, String city, String district, String provinceCode, String cityCode, String districtCode);
    }

    private final EditText[] fields = new EditText[3];
    private OnAddressPickerSureListener listener;
    /**
     * How many leading fields are read and required: 3, or 2 while the district field is hidden.
     */
    private int levels = 3;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (getResources().getDisplayMetrics().density * 16);
        setPadding(pad, pad, pad, pad);
        String[] hints = {"省", "市", "区/县"};
        for (int i = 0; i < 3; i++) {
            fields[i] = new EditText(context);
            fields[i].setHint(hints[i]);
            fields[i].setSingleLine();
            addView(fields[i]);
        }
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setTextSize(16);
        sure.setTextColor(Color.parseColor("#7E82ED"));
        sure.setGravity(Gravity.CENTER);
        sure.setPadding(0, pad, 0, 0);
        sure.setOnClickListener(v -> sure());
        addView(sure);
    }

    /** 0: province, city and district; any other: province and city. */
    public void setPickerType(int type) {
        // A hidden district keeps any typed text, but sure() ignores it while levels is 2.
        levels = type == 0 ? 3 : 2;
        fields[2].setVisibility(levels == 3 ? View.VISIBLE : View.GONE);
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        this.listener = listener;
    }

    private void sure() {
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            // Fields beyond levels yield an empty name, so a two-level pick reports the district
            // as "".
            names[i] = i < levels ? fields[i].getText().toString().trim() : "";
            if (i < levels && TextUtils.isEmpty(names[i])) {
                // The hint doubles as the field name in the warning, e.g. 请填写市 for an empty city.
                ToastUtil.warn("请填写" + fields[i].getHint());
                return;
            }
        }
        // Without a listener, a complete entry is dropped with no feedback.
        if (listener != null) listener.onSureClick(names[0], names[1], names[2], "", "", "");
    }
}
