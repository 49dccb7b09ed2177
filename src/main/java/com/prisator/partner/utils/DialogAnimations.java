/*
 * Builds show and dismiss animations for a dialog's content: both scale around the view's centre
 * between 80% and full size while fading, over 200 ms. The context parameter is not used by either
 * factory.
 */
package com.prisator.partner.utils;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * Scale-and-fade animations for the dialogs' content view.
 */
public class DialogAnimations {

    private static final long DURATION = 200;

    public static AnimationSet createShowAnimation(Context context) {
        return create(0.8f, 1f, 0f, 1f);
    }

    public static AnimationSet createDismissAnimation(Context context) {
        return create(1f, 0.8f, 1f, 0f);
    }

    private static AnimationSet create(float fromScale, float toScale, float fromAlpha, float toAlpha) {
        // true makes the children share the set's interpolator, and setDuration on the set gives
        // both scale and fade 200 ms; show, for example, goes from 0.8 to 1 scale and from alpha 0
        // to 1.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromScale, toScale, fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(DURATION);
        return set;
    }
}
