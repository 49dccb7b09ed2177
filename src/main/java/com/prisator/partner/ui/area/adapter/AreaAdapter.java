/*
 * Binds region rows to a RecyclerView list whose header and footer handling comes from
 * HeaderFooterAdapter. onCreateItem picks the holder by view type: the stored header or footer
 * view for those two types, otherwise a freshly inflated item_mcc row. onBindItem then sets that
 * row's text to the region name.
 */
package com.prisator.partner.ui.area.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;

/**
 * Shows region names in the area picker, one row per region (same row layout as the category
 * picker).
 */
public class AreaAdapter extends HeaderFooterAdapter<AreaBean.RowsBean, RecyclerView.ViewHolder> {
    public AreaAdapter(List<AreaBean.RowsBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Header and footer holders wrap views that were built elsewhere, so those two types are
        // checked before a normal row is inflated.
        if (viewType == typeFooter) {
            return new ItemViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new ItemViewHolder(headerView);
        }
        return new ItemViewHolder(inflate(R.layout.item_mcc, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).nameText.setText(dataList.get(position).getRegionname());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
