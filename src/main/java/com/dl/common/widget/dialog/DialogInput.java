/*
 * Builds a card dialog with one EditText and a row of cancel and confirm buttons. The type
 * constant sets the keyboard and the length limit, and getContent returns the trimmed text.
 */
package com.dl.common.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits one value. The type says what it is: TYPE_PHONE (11 digits), TYPE_ID_CARD (18 characters)
 * or any other number for plain text.
 */
public class DialogInput extends BaseDialog {
    public static final int TYPE_PHONE = 10;
    public static final int TYPE_ID_CARD = 11;
    private final EditText etContent;
    private final TextView tvSure;

    public DialogInput(Context context, String title, String content, int type) {
        super(context);
        LinearLayout card = card(title);
        etContent = new EditText(context);
        etContent.setTextSize(15);
        etContent.setHint("请输入" + title);
        if (type == TYPE_PHONE) {
            etContent.setInputType(InputType.TYPE_CLASS_PHONE);
            // setFilters replaces any existing filters. The limit stops typing or pasting past 11
            // characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (type == TYPE_ID_CARD) {
            // ID cards keep the default keyboard, so letters such as a final X can be typed; only
            // the length is limited, to 18.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        }
        etContent.setText(content);
        // Moves the cursor to the end of the preset text. With null content the field stays empty.
        if (content != null) etContent.setSelection(etContent.length());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(20), dp(12), dp(20), dp(12));
        card.addView(etContent, lp);
        LinearLayout row = new LinearLayout(context);
        card.addView(row);
        button(row, "取消", Color.parseColor("#999999"));
        tvSure = button(row, "确定", Color.parseColor("#7E82ED"));
        setContentView(card);
    }

    public String getContent() {
        return etContent.getText().toString().trim();
    }

    public void setSureListener(View.OnClickListener listener) {
        // Replaces the dismiss listener that button set, so after confirm the dialog stays open
        // unless this listener dismisses it.
        tvSure.setOnClickListener(listener);
    }
}
