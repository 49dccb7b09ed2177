/*
 * RecyclerView adapter for picking one partner, built on HeaderFooterAdapter. onCreateItem gives
 * every view type an ItemHolder. onBindItem shows the name and account and draws a tick on the
 * selected row. A tap stores that position and rebinds all rows. updateGridSpan returns the stored
 * position, so at most one row is ticked at a time.
 */
package com.prisator.partner.ui.wave.subordinate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.GetChildRpcBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.ArrayList;

/**
 * Single-choice list of the subordinate partners that devices can be transferred to; tapping a
 * row selects it, and updateGridSpan() gives the selected index or -1 when none is.
 */
public class SubordinateAdapter extends HeaderFooterAdapter<GetChildRpcBean.RowsBean, RecyclerView.ViewHolder> {
    /**
     * -1 until the first tap; afterwards it holds the position passed to onBindItem for the tapped
     * row.
     */
    private int selectedIndex = -1;

    public SubordinateAdapter(ArrayList<GetChildRpcBean.RowsBean> data, Context context) {
        super(data, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Footer and header reuse ItemHolder, so a single holder type serves all three view types.
        if (viewType == typeFooter) {
            return new ItemHolder(footerView);
        } else if (viewType == typeHeader) {
            return new ItemHolder(headerView);
        }
        return new ItemHolder(inflate(R.layout.item_subordinate, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // position indexes dataList directly, and that same number is what a tap stores.
        GetChildRpcBean.RowsBean row = dataList.get(position);
        itemHolder.nameText.setText(row.getName() + "  " + row.getAccount());
        // With selectedIndex 2, row 2 gets the tick icon and every other row the circle.
        itemHolder.checkIcon.setImageResource(position == selectedIndex ? R.mipmap.xzhhr_icon_tick : R.mipmap.xzhhr_icon_circle);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured per bind; notifyDataSetChanged redraws every row, so
                // the old tick clears. Tapping the ticked row again keeps it selected.
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The selected row's index in dataList, or -1 when no partner is selected.
     */
    public int updateGridSpan() {
        return selectedIndex;
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView nameText;

        public ItemHolder(View itemView) {
            super(itemView);
            checkIcon = (ImageView) itemView.findViewById(R.id.tv_select);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
