/*
 * Lists child-agent rows in a RecyclerView on top of HeaderFooterAdapter, whose onCreateItem and
 * onBindItem hooks hand off to createItemViewHolder and bindItem here. Each row shows a name, an
 * account and two labelled counts whose numeric tail is coloured blue. Header and footer views
 * from the base class are wrapped in the same holder type.
 */
package com.prisator.partner.ui.device.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;

public class PosDeviceAdapter extends HeaderFooterAdapter<ChildAgentStatListBean.RowsBean, RecyclerView.ViewHolder> {

    public PosDeviceAdapter(List<ChildAgentStatListBean.RowsBean> dataList, Context context) {
        super(dataList, context);
    }

    public DeviceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse DeviceViewHolder, so its four TextView fields are looked up in
        // those views too and hold whatever matches the ids there.
        if (viewType == typeFooter) {
            return new DeviceViewHolder(footerView);
        }
        if (viewType == typeHeader) {
            return new DeviceViewHolder(headerView);
        }
        return new DeviceViewHolder(inflate(R.layout.item_pos_device, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((DeviceViewHolder) holder, position);
    }

    public void bindItem(DeviceViewHolder holder, int position) {
        ChildAgentStatListBean.RowsBean reBean = (ChildAgentStatListBean.RowsBean) dataList.get(position);
        holder.nameView.setText(reBean.getROOT_NAME());
        holder.phoneView.setText(reBean.getROOT_ACCOUNT());
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        ssb.append(context.getResources().getString(R.string.device_sum) + ": " + reBean.getSN_COUNT());
        // The blue span starts at fixed index 5, so it covers just the count only when the label
        // plus ": " is five characters; e.g. a three-character label gives "abc: 12", with "12" at
        // indexes 5 to 7.
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_tv_blue)), 5, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.sumView.setText(ssb);
        // One builder is emptied and refilled for the bound-count line rather than a second one
        // being made.
        ssb.clear();
        ssb.append(context.getResources().getString(R.string.bound_num) + ": " + reBean.getBIND_NUM());
        // Here the span starts at index 4, which matches a two-character label plus ": ".
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_tv_blue)), 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.boundView.setText(ssb);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Holds the four text views of one row, found once when the holder is built so that binding
     * only has to set text.
     */
    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TextView phoneView;

        public TextView sumView;

        public TextView boundView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            nameView = (TextView)itemView.findViewById(R.id.tv_name);
            phoneView = (TextView)itemView.findViewById(R.id.phone_number);
            sumView = (TextView)itemView.findViewById(R.id.device_sum);
            boundView = (TextView)itemView.findViewById(R.id.bound_num);
        }
    }
}
