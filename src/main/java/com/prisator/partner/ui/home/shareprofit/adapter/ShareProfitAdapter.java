/*
 * Feeds a RecyclerView list of share-profit rows, one ShareProfitBean.RowsBean per item, on top of
 * HeaderFooterAdapter. The base class calls onCreateItem and onBindItem, which hand off to
 * createHolder and bindItem. createHolder reuses the header and footer views for their view types
 * and inflates item_share_profit for every other type. bindItem writes the name and account, then
 * five labelled figures, each built with SpannableUtils so the label stays plain and the value is
 * coloured.
 */
package com.prisator.partner.ui.home.shareprofit.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.SpannableUtils;

import java.util.List;

/**
 * 分润
 */
public class ShareProfitAdapter extends HeaderFooterAdapter<ShareProfitBean.RowsBean, RecyclerView.ViewHolder> {

    public ShareProfitAdapter(List<ShareProfitBean.RowsBean> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // Returns the concrete holder type, so bindItem can cast it back without checks.
        return createHolder(parent, viewType);
    }

    public ShareProfitViewHolder createHolder(ViewGroup parent, int viewType) {
        // Header and footer types wrap the views the base class already holds instead of
        // inflating, and their holder runs the same findViewById lookups on those views.
        if (viewType == typeFooter) return new ShareProfitViewHolder(footerView);
        if (viewType == typeHeader) return new ShareProfitViewHolder(headerView);
        return new ShareProfitViewHolder(super.inflate(R.layout.item_share_profit, parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShareProfitViewHolder) holder, position);
    }

    public void bindItem(ShareProfitViewHolder holder, int position) {
        // Position indexes dataList directly, and get throws IndexOutOfBoundsException if it falls
        // outside the list.
        ShareProfitBean.RowsBean bean = dataList.get(position);

        // Name and account are joined with two spaces, and a null value shows as the text null,
        // following Java string concatenation.
        holder.tvName.setText(bean.getNAME() + "  " + bean.getACCOUNT());

        SpannableUtils.createBuilder()
                .append("激活数：")
                .appendColored(bean.getACT_COUNT() + "", context.getResources().getColor(R.color.common_tv_blue))
                .into(holder.tvActivate);

        // Amounts arrive in hundredths and are divided by 100 before formatting. For example, a
        // MY_PROFIT of 12345 reaches formatAmount as 123.45. Profit figures use the gold colour
        // resource, while counts and the trade total use blue.
        SpannableUtils.createBuilder()
                .append("贡献利润：")
                .appendColored(FormatUtils.formatAmount(bean.getMY_PROFIT() / 100d), context.getResources().getColor(R.color.common_tv_glod))
                .into(holder.tvPosNum);

        SpannableUtils.createBuilder()
                .append("分润金额：")
                .appendColored(FormatUtils.formatAmount(bean.getPROFIT() / 100d), context.getResources().getColor(R.color.common_tv_glod))
                .into(holder.tvPosEarnings);

        SpannableUtils.createBuilder()
                .append("交易总额：")
                .appendColored(FormatUtils.formatAmount(bean.getAMOUNT() / 100d), context.getResources().getColor(R.color.common_tv_blue))
                .into(holder.tvMposNum);

        SpannableUtils.createBuilder()
                .append("交易笔数：")
                .appendColored(bean.getTRADE_COUNT() + "", context.getResources().getColor(R.color.common_tv_blue))
                .into(holder.tvMposEarnings);
    }

    /**
     * Holds the six text views of one row. The field names follow the layout ids, and bindItem
     * decides which figure goes into each: tvPosNum gets the contributed profit, tvPosEarnings the
     * share amount, tvMposNum the trade total and tvMposEarnings the trade count.
     */
    public static class ShareProfitViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public TextView tvActivate;
        public TextView tvPosNum;
        public TextView tvMposNum;
        public TextView tvPosEarnings;
        public TextView tvMposEarnings;

        public ShareProfitViewHolder(View itemView) {
            super(itemView);

            // Lookups run once per holder, so binding only sets text on cached views.
            bindViews();
        }

        private void bindViews() {
            tvName = itemView.findViewById(R.id.tv_name);
            tvActivate = itemView.findViewById(R.id.tv_activate);
            tvPosNum = itemView.findViewById(R.id.tv_pos_num);
            tvMposNum = itemView.findViewById(R.id.tv_mpos_num);
            tvPosEarnings = itemView.findViewById(R.id.tv_pos_earnings);
            tvMposEarnings = itemView.findViewById(R.id.tv_mpos_earnings);

        }
    }
}
