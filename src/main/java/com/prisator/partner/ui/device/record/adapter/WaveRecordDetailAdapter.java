/*
 * Shows each detail row of an allocate-or-return batch as its creation time and physnRange text,
 * inside a RecyclerView with a header and footer from HeaderFooterAdapter. onCreateItem goes
 * through createHolder, which chooses the shared header view, the shared footer view or a newly
 * inflated detail row. onBindItem casts the holder and passes it on to bindItem, which reads the
 * bean at that position.
 */
package com.prisator.partner.ui.device.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListAllocateAndReturnPhysnInfoRpcBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.DateUtils;

import java.util.List;

public class WaveRecordDetailAdapter extends HeaderFooterAdapter<ListAllocateAndReturnPhysnInfoRpcBean.RowsBean, RecyclerView.ViewHolder> {
    public WaveRecordDetailAdapter(List<ListAllocateAndReturnPhysnInfoRpcBean.RowsBean> dataList, Context context) {
        super(dataList, context);
    }

    /**
     * Header and footer types get holders wrapped around the base adapter's shared views, and
     * every other view type inflates a fresh item_wave_record_detail row.
     */
    public WaveRecordDetailHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            return new WaveRecordDetailHolder(footerView);
        } else if (viewType == typeHeader) {
            return new WaveRecordDetailHolder(headerView);
        } else {
            return new WaveRecordDetailHolder(inflate(R.layout.item_wave_record_detail, parent));
        }
    }


    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        WaveRecordDetailHolder waveRecordHolder = (WaveRecordDetailHolder) holder;
        bindItem(waveRecordHolder, position);
    }


    public void bindItem(WaveRecordDetailHolder holder, int position) {
        // The position is a direct index into dataList, so it must already exclude any header. The
        // creation time is shown through DateUtils.formatTime, and the range is shown exactly as
        // the bean holds it.
        ListAllocateAndReturnPhysnInfoRpcBean.RowsBean bean = (ListAllocateAndReturnPhysnInfoRpcBean.RowsBean) dataList.get(position);
        holder.date.setText(DateUtils.formatTime(bean.getCreateTime()));
        holder.physnRange.setText(bean.getPhysnRange());
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class WaveRecordDetailHolder extends RecyclerView.ViewHolder {
        public TextView physnRange;
        public TextView date;

        public WaveRecordDetailHolder(View itemView) {
            super(itemView);
            findViews();
        }

        private void findViews() {
            physnRange = (TextView) itemView.findViewById(R.id.tv_physnRange);
            date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }

}
