package com.prisator.partner.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Taps views as a user does (the tap guards opened first, see StubBackend.openTapGuards), lays out
 * a screen's RecyclerView at a phone's size so its rows can be read and tapped, and scrolls it to the
 * end as a fling would (to reach load-more).
 */
public final class UiDriver {
    private UiDriver() {
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    public static void click(View view) {
        // The guards are opened before every tap, because the previous tap may have shut them.
        StubBackend.openTapGuards();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at an adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        // Scrolling comes first so the position falls inside the laid-out window. Only laid-out
        // rows have holders.
        list.scrollToPosition(position);
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** Drags to the bottom and lets the list settle there, as a user does to load the next page. */
    public static void scrollToEnd(RecyclerView list) {
        layOut(list);
        // The oversized scroll reaches the end from any position. The fling and its immediate stop
        // take the list through settling back to idle, as a user's fling would.
        list.scrollBy(0, 1000000);
        list.fling(0, 8000);
        list.stopScroll();
    }

    private static void layOut(RecyclerView list) {
        // A fixed 480 by 800 pixel size, set exactly, so which rows get laid out does not depend
        // on the device configuration.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
