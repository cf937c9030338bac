/*
 * Stand-in for the VerifyEditText library's code-entry view (not served by the registries reached
 * here; only its R class is in the tree). Written from the app's callers.
 */
package com.soldeto.verifyedittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for the digits of an SMS code (the length of the codes the server sends). A hidden
 * field takes the typing; the boxes show it, the next box to fill outlined in the focus colour.
 */
public class PhoneCode extends FrameLayout implements IPhoneCode {
    private static final int LENGTH = 6;
    private static final int FOCUS = Color.parseColor("#7E82ED");
    private static final int NORMAL = Color.parseColor("#DDDDDD");
    private final TextView[] boxes = new TextView[LENGTH];
    private final EditText input;
    private OnVCodeInputListener listener;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(22);
            boxes[i].setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (5 * density), 0, (int) (5 * density), 0);
            row.addView(boxes[i], lp);
        }
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setCursorVisible(false);
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(row);
        row.setOnClickListener(v -> {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(input, 0);
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show();
                if (listener == null) return;
                if (s.length() == LENGTH) listener.vCodeComplete(s.toString());
                else listener.vCodeIncomplete(s.toString());
            }
        });
        show();
    }

    private void show() {
        String code = input.getText().toString();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(4 * density);
            bg.setStroke((int) Math.max(1, density), i == Math.min(code.length(), LENGTH - 1) ? FOCUS : NORMAL);
            boxes[i].setBackground(bg);
        }
    }

    @Override
    public void setOnVCodeCompleteListener(OnVCodeInputListener listener) {
        this.listener = listener;
    }
}
