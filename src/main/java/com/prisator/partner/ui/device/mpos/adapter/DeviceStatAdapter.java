/*
 * Shows one list row of device statistics per child agent in a RecyclerView, with header and
 * footer views kept by the base adapter. onCreateItem hands off to createHolder, which reuses the
 * footer or header view for those view types and inflates item_pos_device for all others.
 * onBindItem hands off to bindHolder, which reads the row at the given position from dataList.
 * Each row shows the name and account, then three labelled counts whose number part is coloured
 * blue. One SpannableStringBuilder is reused for all three count lines.
 */
package com.prisator.partner.ui.device.mpos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;

/**
 * POS设备列表适配器
 */

public class DeviceStatAdapter extends HeaderFooterAdapter<ChildAgentStatListBean.RowsBean, RecyclerView.ViewHolder> {


    public DeviceStatAdapter(List<ChildAgentStatListBean.RowsBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    /**
     * 创建 ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Header and footer types wrap the single views held by the base adapter, so each is shown
        // once; any other view type gets a freshly inflated item layout.
        if (viewType == typeFooter) {
            return new ViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new ViewHolder(headerView);
        }
        View view = inflate(R.layout.item_pos_device, parent);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder,position);
    }

    /**
     * 绑定数据
     *
     * @param viewHolder
     * @param position
     */
    public void bindHolder(ViewHolder viewHolder, int position) {
        // The position is used directly as an index into dataList, with no offset for a header.
        ChildAgentStatListBean.RowsBean data =dataList.get(position);

        viewHolder.nameText.setText(data.getROOT_NAME() +" "+ data.getROOT_ACCOUNT());

        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        spannableString.append(context.getResources().getString(R.string.device_sum) + ": " + data.getSN_COUNT());
        // The blue span starts at the fixed character offset 5, not at the end of the label. Which
        // characters turn blue therefore depends on the length of the device_sum string plus ": ".
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_tv_blue)), 5, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.deviceSumText.setText(spannableString);
        // clear() removes both the text and the spans, so the builder can be reused for the next
        // count without carrying over the previous colouring.
        spannableString.clear();

        spannableString.append(context.getResources().getString(R.string.bound_num) + ": " + data.getBIND_NUM());
        // The bound and activation lines start their colour at offset 4, while the device-sum line
        // above uses 5.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_tv_blue)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.boundNumText.setText(spannableString);
        spannableString.clear();

        //设置手机号颜色
        viewHolder.phoneText.setTextColor(context.getResources().getColor(R.color.light_black));
        // The view named phoneText shows the activation count. Its base colour is light_black, and
        // only the part from offset 4 onward is blue.
        spannableString.append(context.getResources().getString(R.string.activate_num) + ": " + data.getACT_NUM());
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_tv_blue)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.phoneText.setText(spannableString);
    }

    /**
     * The same holder type is used for the header, footer and items. bindViews runs for every one
     * of them, so for a header or footer layout without these ids the four fields are null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView deviceSumText;
        public TextView boundNumText;
        public TextView phoneText;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.phone_number);
            deviceSumText = (TextView) itemView.findViewById(R.id.device_sum);
            boundNumText = (TextView) itemView.findViewById(R.id.bound_num);
        }
    }



}
