/*
 * Renders bill rows for the list. Each row shows a direction icon, a type label, the date, the
 * amount and the balance. Header and footer view types wrap the base class's headerView and
 * footerView in the same holder class. Other types inflate the row layout. Type labels come from
 * the map when it has entries, and otherwise from the row itself.
 */
package com.prisator.partner.ui.sale.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitBillListRpcBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import java.util.List;
import java.util.Map;

public class BalanceDetailAdapter extends HeaderFooterAdapter<ProfitBillListRpcBean.RowsBean, RecyclerView.ViewHolder> {

    /**
     * May be null or empty when the type config failed or had no entries. bindRow then falls back
     * to the row's type name.
     */
    Map<String,String> typeLabels;

    public BalanceDetailAdapter(List<ProfitBillListRpcBean.RowsBean> datas, Context context, Map<String,String> typeLabels) {
        super(datas, context);
        this.typeLabels = typeLabels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    public BalanceDetailViewHolder createRowHolder(ViewGroup parent, int viewType) {
        BalanceDetailViewHolder holder;
        // The header and footer holders reuse the base class views, and the row-id lookups run on
        // them as well.
        if (viewType == typeFooter) {
            holder = new BalanceDetailViewHolder(footerView);
        } else if (viewType == typeHeader) {
            holder = new BalanceDetailViewHolder(headerView);
        } else {
            View view = inflate(R.layout.item_balance_detail, parent);
            holder = new BalanceDetailViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindRow((BalanceDetailViewHolder) holder, position);
    }

    public void bindRow(BalanceDetailViewHolder holder, int position) {
        ProfitBillListRpcBean.RowsBean portrayList = (ProfitBillListRpcBean.RowsBean) dataList.get(position);

        // isAdd chooses between the orange and the blue icon.
        if(portrayList.isAdd()){
            holder.icon.setImageResource(R.drawable.yemx_icon_orange);
        }else{
            holder.icon.setImageResource(R.drawable.yemx_icon_blue);
        }

        if(this.typeLabels != null && this.typeLabels.size() > 0){
            // The key is the type number as a string, so type 3 looks up "3", matching the keys
            // read from the config JSON. A type missing from the map gives null, which shows as
            // empty text.
            holder.name.setText(this.typeLabels.get(portrayList.getType() + ""));
        }else{
            holder.name.setText(portrayList.getTypeName());
        }

        holder.date.setText(DateUtils.formatDate(portrayList.getCreateTime()));
        // The value is divided by 100 before formatting, so 12345 becomes 123.45.
        holder.cash.setText("¥" + FormatUtils.formatNumber(portrayList.getVal2() / 100.0));
        // The balance in val3 uses the same scaling, wrapped in a fixed label and unit text.
        holder.balance.setText("余额：" + FormatUtils.formatAmount(portrayList.getVal3() / 100.0) + "元");
    }

    /**
     * Looks up the five row views once, when the holder is created, so binding only sets their
     * content.
     */
    public static class BalanceDetailViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView date;
        TextView cash;
        TextView balance;

        public BalanceDetailViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            cash = (TextView) itemView.findViewById(R.id.tv_cash);
            balance = (TextView) itemView.findViewById(R.id.tv_balance);
        }
    }
}
