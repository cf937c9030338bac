/*
 * Starts a view animation that turns an ImageView one full circle per second at constant speed and
 * repeats without end, until the view's animation is cleared or replaced.
 */
package com.dl.common.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/** View animations. */
public class AnimationUtil {
    /** Spins the image about its centre until its animation is cleared. */
    public static void startRotateAnim(Context context, ImageView imageView) {
        // Pivot values of 0.5 relative to self put the turning point at the view's centre,
        // whatever its size.
        RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(anim);
    }
}
