/*
 * Builds styled text step by step: createBuilder returns a fresh builder, append and appendColored
 * add to one SpannableStringBuilder it owns and return the builder for chaining, and into hands
 * the accumulated text to a TextView.
 */
package com.prisator.partner.utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpannableUtils {

    public static SpannableBuilder createBuilder() {
        return new SpannableBuilder();
    }

    public static class SpannableBuilder {

        private SpannableStringBuilder text = new SpannableStringBuilder();

        private SpannableBuilder() {
        }

        public SpannableBuilder into(TextView view) {
            view.setText(text);
            return this;
        }

        public SpannableBuilder append(CharSequence other) {
            text.append(other);
            return this;
        }

        /**
         * The span covers only the characters just added, from the old length to the new one; e.g.
         * appending "abc" after 5 characters colours indices 5 to 8, and the exclusive flags keep
         * text appended later uncoloured.
         */
        public SpannableBuilder appendColored(CharSequence other, @ColorInt int color) {
            int start = text.length();
            text.append(other);
            int end = text.length();
            text.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
