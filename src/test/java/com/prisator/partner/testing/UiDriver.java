package com.prisator.partner.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.prisator.partner.bean.ListPhysnRpcBean;

import java.util.ArrayList;

/**
 * Taps views as a user does (the tap guards opened first, see StubBackend.openTapGuards), lays out
 * a screen's RecyclerView at a phone's size so its rows can be read and tapped, scrolls it to the
 * end as a fling would (to reach load-more), and builds device rows from the stand-in's store as
 * the device lists receive them.
 */
public final class UiDriver {
    private UiDriver() {
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    public static void click(View view) {
        StubBackend.openTapGuards();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at an adapter position, after laying the list out. */
    public static View row(RecyclerView list, int position) {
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
        list.scrollBy(0, 1000000);
        list.fling(0, 8000);
        list.stopScroll();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** The store's devices of these SNs as the rows a device list holds. */
    public static ArrayList<ListPhysnRpcBean.RowsBean> devices(String... physns) {
        ArrayList<ListPhysnRpcBean.RowsBean> rows = new ArrayList<>();
        synchronized (StubBackend.server().store()) {
            for (String sn : physns) {
                rows.add(new Gson().fromJson(StubBackend.server().store().devices.get(sn), ListPhysnRpcBean.RowsBean.class));
            }
        }
        return rows;
    }
}
