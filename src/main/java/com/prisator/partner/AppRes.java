package com.prisator.partner;

/**
 * The attribute set of the ItemLinearLayout widgets, in the order they read it.
 */
public final class AppRes {

    public static final class styleable {
        /**
         * Holds the same array object as R.styleable.ItemLinearLayout, not a copy.
         */
        public static final int[] ItemLinearLayout = R.styleable.ItemLinearLayout;
    }
}
