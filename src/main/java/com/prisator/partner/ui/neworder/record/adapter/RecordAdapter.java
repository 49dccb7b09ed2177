/*
 * Binds merchant registration rows to list items, showing the name, the formatted creation date, a
 * registration-type badge and a status label. Header and footer views supplied by the base adapter
 * are wrapped in the same holder class as the rows. onCreateItem and onBindItem route the base
 * adapter's callbacks to the local builders.
 */
package com.prisator.partner.ui.neworder.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.FormatUtils;

import java.util.List;

public class RecordAdapter extends HeaderFooterAdapter<MerRegListBean.RowsBean, RecyclerView.ViewHolder> {
    public RecordAdapter(List<MerRegListBean.RowsBean> rowsBeans, Context context) {
        super(rowsBeans, context);

    }


    /**
     * Picks the holder by view type: the base adapter's footer or header view, otherwise a newly
     * inflated record item layout.
     */
    public RecordViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            return new RecordViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new RecordViewHolder(headerView);
        } else
            return new RecordViewHolder(inflate(R.layout.item_neworder_record, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates is a RecordViewHolder.
        bindRecord((RecordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public void bindRecord(RecordViewHolder holder, int position) {
        MerRegListBean.RowsBean row = dataList.get(position);
        holder.nameText.setText(row.getMerName());
        String dateText = FormatUtils.formatDate(row.getCreateTime());
        holder.dateText.setText(dateText);

        // Net type "1" reads business licence and "2" lease contract; any other value, null
        // included, reads small/micro merchant. The two lines below repeat the same branches, so
        // the text, colour and badge must stay in step.
        holder.typeText.setText("1".equals(row.getNetType()) ? "营业执照" : "2".equals(row.getNetType()) ? "租赁合同" : "小微商户");
        holder.typeText.setTextColor("1".equals(row.getNetType()) ? context.getResources().getColor(R.color.common_tv_blue) : "2".equals(row.getNetType()) ? context.getResources().getColor(R.color.common_tv_green) : context.getResources().getColor(R.color.common_tv_glod) );
        // Type "1" gets the blue badge, "2" the green one, and any other value the orange one,
        // matching the default gold text colour.
        holder.typeText.setBackgroundResource("1".equals(row.getNetType()) ? R.mipmap.jjjl_icon_blue : "2".equals(row.getNetType()) ? R.mipmap.jjjl_icon_green : R.mipmap.jjjl_icon_orange);
        // Only status "0" shows as pending; every other value, including null, shows as completed.
        holder.statusText.setText("0".equals(row.getStatus()) ? "待处理" : "已完成");
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, dateText, typeText, statusText;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets text, colours and
            // backgrounds.
            bindViews();
        }

        private void bindViews() {
            dateText = (TextView) itemView.findViewById(R.id.tv_data);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            typeText = (TextView) itemView.findViewById(R.id.tv_type);
            statusText = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }
}
