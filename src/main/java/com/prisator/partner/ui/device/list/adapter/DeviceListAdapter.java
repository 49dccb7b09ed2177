/*
 * Adapter that renders device rows in a RecyclerView, using a base class that adds header and
 * footer support. createHolder chooses what each holder wraps: the base class's stored footer or
 * header view for those view types, otherwise a freshly inflated item_device_list row.
 * onCreateItem and onBindItem only delegate to createHolder and bindHolder. Each row shows the
 * device number and a bind-status label whose text, colour and background depend on getBindStatus.
 */
package com.prisator.partner.ui.device.list.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;

public class DeviceListAdapter extends HeaderFooterAdapter<ListPartnerDetailRpcBean.RowsBean, RecyclerView.ViewHolder> {


    public DeviceListAdapter(List<ListPartnerDetailRpcBean.RowsBean> dataList, Context context) {
        super(dataList, context);
    }

    /**
     * Header and footer holders are built on the base class's own views, so DeviceViewHolder also
     * runs its two view lookups against those views.
     */
    public DeviceViewHolder createHolder(ViewGroup parent, int viewType) {

        if (viewType == typeFooter) {
            return new DeviceViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new DeviceViewHolder(headerView);
        }
        return new DeviceViewHolder(inflate(R.layout.item_device_list, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        DeviceViewHolder viewHolder1 = (DeviceViewHolder) viewHolder;
        bindHolder(viewHolder1, position);
    }


    public void bindHolder(DeviceViewHolder holder, int position) {
        // Position indexes dataList directly, so the caller must pass a data index rather than an
        // adapter position that counts a header.
        final ListPartnerDetailRpcBean.RowsBean bean = dataList.get(position);
        holder.deviceNoText.setText(context.getString(R.string.device_no) + ":" + bean.getPhysn());
        // A bind status of 1 shows the binding string; any other value, including 0, shows
        // unbounded.
        holder.deviceTypeText.setText(1 == bean.getBindStatus() ? context.getString(R.string.binding) : context.getString(R.string.unbounded));
        // Colour and background test the opposite condition (1 !=), so status 1 gets
        // common_tv_glod with hhrsb_icon_unbinding, and every other status gets common_tv_blue
        // with hhrsb_icon_binding.
        holder.deviceTypeText.setTextColor(1 != bean.getBindStatus() ? context.getResources().getColor(R.color
                .common_tv_blue) :
                context.getResources().getColor(R.color
                        .common_tv_glod));
        holder.deviceTypeText.setBackgroundResource(1 != bean.getBindStatus() ? R.mipmap
                .hhrsb_icon_binding : R.mipmap.hhrsb_icon_unbinding);


    }


    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView deviceNoText;
        public TextView deviceTypeText;

        /**
         * Both TextViews are looked up once here, so binding a recycled holder does not search the
         * view tree again.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            deviceNoText = (TextView) itemView.findViewById(R.id.tv_device_no);
            deviceTypeText = (TextView) itemView.findViewById(R.id.tv_device_type);
        }

    }


}
