/*
 * Relays out every tab of a TabLayout by reaching its private strip of tab views through
 * reflection. Each tab loses its padding, gets an equal share of the strip's width by weight, and
 * receives the given left and right margins, converted from dp to pixels.
 */
package com.prisator.partner.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {
    public static void setTabMargins(TabLayout mTabLayout, int marginLeft, int marginRight) {
        Class<?> tabLayout = mTabLayout.getClass();
        Field tabStrip = null;
        try {
            // Reads the private strip of tab views by field name; the whole method depends on
            // TabLayout keeping a field with exactly this name (support 28 calls it
            // slidingTabIndicator).
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            // The strip is read from the given TabLayout instance and cast to LinearLayout, so its
            // children are the individual tab views.
            ll_tab = (LinearLayout) tabStrip.get(mTabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display density and truncates; at density 2.0 a
        // marginLeft of 8 gives 16 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // Padding is cleared so that only the margins set below space the tab from its
            // neighbours.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the strip split its width equally among all tabs, e.g.
            // three tabs each get a third, less their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
