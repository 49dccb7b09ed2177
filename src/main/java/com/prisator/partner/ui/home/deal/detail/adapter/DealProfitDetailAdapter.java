/*
 * Feeds a RecyclerView with one header row built from DealProfitData, followed by the detail rows
 * it has accumulated. updateRows either replaces or extends the list. getItemViewType marks only
 * position 0 as the header, and onBindViewHolder shifts every other position down by one to index
 * the rows. Amounts arrive in hundredths and are shown divided by 100, colored, with a 元 suffix.
 */
package com.prisator.partner.ui.home.deal.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.bean.DealProfitDetail;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.SpannableUtils;

import java.util.ArrayList;
import java.util.List;

public class DealProfitDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DealProfitData profitData;
    /**
     * Owned by the adapter: updateRows copies the incoming items into it rather than keeping the
     * caller's list.
     */
    private List<DealProfitDetail.RowsBeanX.RowsBean> rows = new ArrayList<>();
    private static int TYPE_HEADER = 1;
    private static int TYPE_ITEM = 0;
    ResultCallback listener;
    private Context context;

    public DealProfitDetailAdapter(Context context, DealProfitData profitData) {
        this.profitData = profitData;
        this.context = context;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Null input is ignored, leaving the list and display unchanged. With refresh true the old
     * rows are dropped first, so three existing rows plus a refresh of two leaves two; without
     * refresh the same call leaves five.
     */
    public void updateRows(boolean refresh, List<DealProfitDetail.RowsBeanX.RowsBean> rows) {
        if (rows != null) {
            if (refresh) {
                this.rows.clear();
            }
            this.rows.addAll(rows);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // one extra position for the header
        return rows.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whatever the data, so even an empty list shows one row.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            // With no profitData, the header keeps whatever text its layout or a previous bind
            // left in place.
            if (profitData != null) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.userName.setText(profitData.getUserName());
                headerViewHolder.userPhone.setText(profitData.getUserPhone());
                headerViewHolder.date.setText(DateUtils.formatYearMonth(profitData.getDate()));
            }
        } else {
            // Item positions start at 1, so position 1 reads rows.get(0). With three rows
            // getItemCount is 4, and the last position, 3, reads rows.get(2).
            DealProfitDetail.RowsBeanX.RowsBean rowsBean = rows.get(position - 1);
            // getProfit() is divided by 100.00 before formatting, so a value of 12345 is formatted
            // from 123.45 and followed by 元.
            SpannableUtils.SpannableBuilder profitBuilder = SpannableUtils.createBuilder().append("分润金额：").appendColored(FormatUtils.formatNumber(rowsBean.getProfit() / 100.00) + "元", context.getResources().getColor(R.color.common_tv_glod));
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            profitBuilder.into(itemViewHolder.profit);
            SpannableUtils.createBuilder().append(rowsBean.getType() + "：").appendColored(FormatUtils.formatNumber(rowsBean.getAmount() / 100.00) + "元", context.getResources().getColor(R.color.common_tv_blue)).into(itemViewHolder.deal);
            // The date comes from totalDate, which the presenter copies onto each item from its
            // group.
            itemViewHolder.date.setText(DateUtils.formatDate(rowsBean.getTotalDate()));
            // The trade count is shown as it is, without the division applied to the money values.
            SpannableUtils.createBuilder().append("交易笔数：").appendColored(rowsBean.getTrade() + "", context.getResources().getColor(R.color.common_tv_blue)).into(itemViewHolder.count);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 gets the header layout.
        if (viewType == TYPE_HEADER) {
            View completeOrderLayout = LayoutInflater.from(context).inflate(R.layout.header_deal_profit_detail, parent, false);
            return new HeaderViewHolder(completeOrderLayout);
        }
        View notCompleteOrderLayout = LayoutInflater.from(context).inflate(R.layout.item_deal_profit_detail, parent, false);
        return new ItemViewHolder(notCompleteOrderLayout);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView profit, deal, date, count;

        private ItemViewHolder(View view) {
            super(view);
            profit = view.findViewById(R.id.tv_profit);
            deal = view.findViewById(R.id.tv_deal);
            date = view.findViewById(R.id.tv_date);
            count = view.findViewById(R.id.tv_count);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView userName, userPhone, date;

        private HeaderViewHolder(View view) {
            super(view);
            userName = view.findViewById(R.id.tv_user_name);
            userPhone = view.findViewById(R.id.tv_user_phone);
            date = view.findViewById(R.id.tv_date);
        }
    }
}
