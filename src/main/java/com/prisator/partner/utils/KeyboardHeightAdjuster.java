/*
 * Sets the root view's height to the bottom edge of the window's visible frame on every global
 * layout pass. When the soft keyboard covers the lower part of the window, the content shrinks to
 * fit above it. `attach` is the only entry point; the listener registered on the view's tree
 * observer keeps the instance reachable.
 */
package com.prisator.partner.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class KeyboardHeightAdjuster {

    private View rootView;
    private int lastHeight;
    private ViewGroup.LayoutParams layoutParams;

    private KeyboardHeightAdjuster(View rootView) {

        // A null root view registers nothing, so `attach(null)` has no effect.
        if (rootView != null) {
            this.rootView = rootView;
            this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    adjustHeight();
                }
            });
            layoutParams = rootView.getLayoutParams();
        }
    }

    private void adjustHeight() {
        int height = getVisibleHeight();
        // Without this check, `requestLayout` would trigger another global layout and the height
        // would be reapplied repeatedly. `lastHeight` starts at 0, so the first pass always
        // applies a height.
        if (height != lastHeight) {
            layoutParams.height = height;
            rootView.requestLayout();
            lastHeight = height;
        }
    }

    public static void attach(View rootView) {
        new KeyboardHeightAdjuster(rootView);
    }

    private int getVisibleHeight() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        // `bottom` is a window coordinate, not a height, so the returned value also counts any
        // space above the visible frame's top.
        return rect.bottom;
    }
}
