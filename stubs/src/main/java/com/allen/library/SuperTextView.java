// Stand-in for SuperTextView of the SuperTextView library (not served here): a row with a left,
// a centre and a right text and a right icon; the switch and the edit text are added when first used.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dallafen.drmtx.R;

public class SuperTextView extends RelativeLayout {

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    private final TextView mLeftView;
    private final TextView mCenterView;
    private final TextView mRightView;
    private final ImageView mRightIcon;
    private Switch mSwitch;
    private AppCompatEditText mEditText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        int pad = dp(15);
        mLeftView = new TextView(context);
        mLeftView.setPadding(pad, 0, 0, 0);
        addView(mLeftView, params(ALIGN_PARENT_LEFT));
        mCenterView = new TextView(context);
        addView(mCenterView, params(CENTER_IN_PARENT));
        mRightIcon = new ImageView(context);
        mRightIcon.setId(View.generateViewId());
        mRightIcon.setPadding(0, 0, pad, 0);
        addView(mRightIcon, params(ALIGN_PARENT_RIGHT));
        mRightView = new TextView(context);
        mRightView.setPadding(0, 0, dp(5), 0);
        LayoutParams lp = params(CENTER_VERTICAL);
        lp.addRule(LEFT_OF, mRightIcon.getId());
        addView(mRightView, lp);
        // Only the three text attributes are read here; the library's other attributes, such as
        // colours, sizes, drawables and the view types of the row, have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        mLeftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
        mCenterView.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
        mRightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
        a.recycle();
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private LayoutParams params(int rule) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeftView.setText(text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        mCenterView.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        mRightView.setText(text);
        return this;
    }

    public String getRightString() {
        return mRightView.getText().toString();
    }

    public TextView getRightTextView() {
        return mRightView;
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }

    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        Drawable[] d = mRightView.getCompoundDrawables();
        mRightView.setCompoundDrawablesWithIntrinsicBounds(d[0], d[1], drawable, d[3]);
        return this;
    }

    /**
     * The switch is added and the right icon hidden the first time any switch setter runs,
     * whatever the layout declared, whereas the library shows its switch through the row's right
     * view type attribute.
     */
    private Switch switchView() {
        if (mSwitch == null) {
            mSwitch = new Switch(getContext());
            mRightIcon.setVisibility(GONE);
            addView(mSwitch, params(ALIGN_PARENT_RIGHT));
        }
        return mSwitch;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(OnSwitchCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener::onCheckedChanged);
        return this;
    }

    /** The input of the row, placed over the centre and right; its margins are the caller's to set. */
    public AppCompatEditText getEditText() {
        if (mEditText == null) {
            mEditText = new AppCompatEditText(getContext());
            mEditText.setBackground(null);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_VERTICAL);
            addView(mEditText, lp);
        }
        return mEditText;
    }
}
