/*
 * Shows each RowsBean's name in a list row, on top of a base adapter that also manages header and
 * footer views. onCreateItem wraps the header view, the footer view or a freshly inflated item_mcc
 * row in an ItemViewHolder, chosen by viewType, and onBindItem writes the row's name into that
 * holder.
 */
package com.prisator.partner.ui.mcc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;

public class MCCAdapter extends HeaderFooterAdapter<RowsBean, RecyclerView.ViewHolder> {
    public MCCAdapter(List<RowsBean> datas, Context context) {
        super(datas, context);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Header and footer types reuse the views held by the base adapter instead of inflating a
        // new row.
        if (viewType == typeFooter) {
            return new ItemViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new ItemViewHolder(headerView);
        }
        return new ItemViewHolder(inflate(R.layout.item_mcc, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // position is used directly as an index into dataList, so it must lie within that list.
        RowsBean rowsBean = dataList.get(position);
        holder.nameText.setText(rowsBean.getName());

    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }
        private void bindViews() {
            // findViewById returns null when the view has no tv_content, so a holder built on a
            // header or footer view can have a null nameText.
            nameText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
