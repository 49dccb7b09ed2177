/*
 * Adapter for profit packages, built on HeaderFooterAdapter. onCreateItem inflates item_package,
 * and the holder finds its two texts once. onBindItem reads the row from dataList and fills the
 * type text by looking up its physnType in the configMap passed to the constructor. The name text
 * comes straight from the row.
 */
package com.prisator.partner.ui.packagemanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;
import java.util.Map;

/**
 * One row per profit package: its device model name (physnType looked up in configMap) and its
 * name.
 */
public class PackageAdapter extends HeaderFooterAdapter<ProfitConfigBean.RowsBean, PackageAdapter.PackageViewHolder> {

    private Map<String, String> configMap;

    public PackageAdapter(List<ProfitConfigBean.RowsBean> rows, Context context, Map<String, String> configMap) {
        super(rows, context);
        this.configMap = configMap;
    }

    @Override
    public PackageViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return new PackageViewHolder(inflate(R.layout.item_package, parent));
    }

    @Override
    public void onBindItem(PackageViewHolder holder, int position) {
        ProfitConfigBean.RowsBean row = dataList.get(position);
        // A physnType missing from configMap yields null, which the TextView shows as empty.
        holder.typeText.setText(configMap.get(row.getPhysnType()));
        holder.nameText.setText(row.getName());
    }

    /**
     * Holds the two views so that binding does not repeat findViewById calls.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView nameText;

        public PackageViewHolder(View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_type);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
