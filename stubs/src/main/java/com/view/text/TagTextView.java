/*
 * Stand-in for TagTextView of the TagTextView library (com.view.text, not served by the registries
 * reached here). It shows image tags in front of its text, tagSpace apart and textSpace before the text.
 */
package com.view.text;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TagTextView extends AppCompatTextView {
    private int mTagSpace;
    private int mTextSpace;
    private CharSequence mPlain;
    private CharSequence mTagged;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagSpace(int px) {
        mTagSpace = px;
    }

    public void setTextSpace(int px) {
        mTextSpace = px;
    }

    public void setTextTag(int[] resIds) {
        Drawable[] tags = new Drawable[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            tags[i] = ContextCompat.getDrawable(getContext(), resIds[i]);
        }
        setTextTag(tags);
    }

    /** Puts the tags in front of the text set last. */
    public void setTextTag(Drawable[] tags) {
        if (getText() != mTagged) {
            mPlain = getText();
        }
        int height = Math.round(getTextSize());
        SpannableStringBuilder sb = new SpannableStringBuilder();
        for (int i = 0; i < tags.length; i++) {
            Drawable d = tags[i];
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : height;
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() * height / h : height;
            d.setBounds(0, 0, w, height);
            append(sb, d);
            append(sb, space(i == tags.length - 1 ? mTextSpace : mTagSpace));
        }
        sb.append(mPlain);
        setText(sb, BufferType.SPANNABLE);
        mTagged = getText();
    }

    private static Drawable space(int width) {
        Drawable d = new ColorDrawable(0);
        d.setBounds(0, 0, width, 1);
        return d;
    }

    private static void append(SpannableStringBuilder sb, Drawable d) {
        sb.append('\uFFFC');
        sb.setSpan(new ImageSpan(d), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
