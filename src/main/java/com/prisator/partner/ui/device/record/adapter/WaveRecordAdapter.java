/*
 * Binds stock allocation records into the rows of a RecyclerView that has a header and footer from
 * HeaderFooterAdapter. onCreateItem delegates to createHolder, which picks the header view, the
 * footer view or a freshly inflated row depending on the view type. onBindItem casts the holder
 * and hands it to bindItem, which fills the row from the bean at that position. A record's TYPE
 * drives every visual choice in a row: 1 selects the blue background, the blue text colour and the
 * first status label, and any other value selects the orange background, the gold colour and the
 * second label.
 */
package com.prisator.partner.ui.device.record.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.PhySnStirRecordListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.DateUtils;

import java.util.List;

public class WaveRecordAdapter extends HeaderFooterAdapter<PhySnStirRecordListBean.RowsBean, RecyclerView.ViewHolder> {
    public WaveRecordAdapter(List<PhySnStirRecordListBean.RowsBean> dataList, Context context) {
        super(dataList, context);
    }


    /**
     * Header and footer types reuse the shared header or footer view, so their holder lookups find
     * nothing there, and onBindItem must not be reached for those positions.
     */
    public WaveRecordHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            return new WaveRecordHolder(footerView);
        } else if (viewType == typeHeader) {
            return new WaveRecordHolder(headerView);
        } else {
            return new WaveRecordHolder(inflate(R.layout.item_wave_record, parent));
        }
    }


    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only because createHolder builds a WaveRecordHolder for every view type;
        // a holder of any other class reaching this method would throw ClassCastException.
        WaveRecordHolder waveRecordHolder = (WaveRecordHolder) holder;
        bindItem(waveRecordHolder, position);
    }


    public void bindItem(WaveRecordHolder holder, int position) {
        // The position is used unchanged as an index into dataList, so the caller must pass a data
        // index rather than one shifted by a header; an index at or past the list size throws
        // IndexOutOfBoundsException.
        PhySnStirRecordListBean.RowsBean bean = (PhySnStirRecordListBean.RowsBean) dataList.get(position);
        holder.content.setBackgroundResource(1 == bean.getTYPE() ? R.mipmap.bdjl_bg_blue : R.mipmap.bdjl_bg_orange);
        holder.state.setText(1 == bean.getTYPE() ? "已下拨" : "已回拨");
        holder.state.setTextColor(1 == bean.getTYPE() ? context.getResources().getColor(R.color.common_tv_blue) : context.getResources().getColor(R.color.common_tv_glod));
        // Name and account are joined by a single space, and Java string concatenation turns a
        // null from either getter into the text null.
        holder.name.setText(bean.getNAME() + " " + bean.getACCOUNT());
        holder.date.setText(DateUtils.formatDate(bean.getCREATETIME()));
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // The label is the wave_device string followed by a colon and a space, then the count, so
        // a count of 3 ends the text with ": 3".
        String dev = context.getResources().getString(R.string.wave_device) + ": ";
        builder.append(dev + bean.getCOUNT());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(1 == bean.getTYPE() ? context.getResources().getColor(R.color.common_tv_blue) : context.getResources().getColor(R.color.common_tv_glod));
        // Colours the text from a fixed offset to its end in the same type-dependent colour as the
        // state label; setSpan throws IndexOutOfBoundsException if the built text is shorter than
        // that offset.
        builder.setSpan(colorSpan, 5, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.device.setText(builder);
        holder.device.setText(context.getString(R.string.wave_device) + ":" + bean.getCOUNT());
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public static class WaveRecordHolder extends RecyclerView.ViewHolder {
        public LinearLayout content;
        public TextView name;
        public TextView state;
        public TextView device;
        public TextView date;

        /**
         * Child views are resolved once, when the holder is built, so binding a recycled holder
         * does no further lookups.
         */
        public WaveRecordHolder(View itemView) {
            super(itemView);
            findViews();
        }

        /**
         * Each id is looked up only inside itemView; an id missing from the layout leaves its
         * field null, and a view of a different class fails at the cast with ClassCastException.
         */
        private void findViews() {
            content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            state = (TextView) itemView.findViewById(R.id.tv_state);
            device = (TextView) itemView.findViewById(R.id.tv_devie);
            date = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
