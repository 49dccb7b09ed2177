/*
 * Shows a list of ProfitBill records as rows of a RecyclerView, one row per bill. Callers push
 * data in through updateBills, which either replaces or extends the adapter's own list and then
 * redraws. onCreateViewHolder inflates item_balance_detail into a BalanceDetailViewHolder, and
 * onBindViewHolder fills that holder from the bill at the same position. The typeNames map given
 * at construction overrides each bill's own type name whenever the map has any entries.
 */
package com.prisator.partner.ui.home.balance.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitBill;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalanceDetailAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: updateBills copies entries into this list rather than keeping the
     * caller's list, so later changes to the caller's list only show up after the next update.
     */
    private List<ProfitBill> bills = new ArrayList<>();
    private Context context;
    Map<String,String> typeNames;
    ResultCallback listener;
    public BalanceDetailAdapter(Context context, Map<String,String> typeNames){
        this.bills = bills;
        this.context = context;
        this.typeNames = typeNames;

    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a BalanceDetailViewHolder.
        bindItem((BalanceDetailViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent,viewType);
    }

    public BalanceDetailViewHolder createItemView(ViewGroup parent, int position){
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance_detail,parent,false);
        return new BalanceDetailViewHolder(view);
    }


    public void bindItem(BalanceDetailViewHolder holder, int po){
        ProfitBill bill  = bills.get(po);

        if(bill.isAdd()){
            holder.icon.setImageResource(R.drawable.yemx_icon_orange);
        }else {
            holder.icon.setImageResource(R.drawable.yemx_icon_blue);
        }
        // A non-empty map takes priority over getTypeName. The key is the type turned into a
        // string, so type 3 looks up "3". A null or empty map falls back to the bill's own type
        // name.
        if(typeNames != null && typeNames.size() > 0)
                holder.nameView.setText(typeNames.get(bill.getType()+""));
        else
            holder.nameView.setText(bill.getTypeName());
        holder.dateView.setText(DateUtils.formatDate(bill.getCreateTime()));
        // Both amounts are divided by 100.0 before FormatUtils formats them, so a stored 12345
        // becomes 123.45 behind the ¥ sign. The balance line applies the same scaling inside the
        // 余额： label and 元 suffix.
        holder.cashView.setText("¥"+ FormatUtils.formatNumber(bill.getVal2()/100.0));
        holder.balanceView.setText("余额："+ FormatUtils.formatNumber(bill.getVal3()/100.0)+"元");

    }



    /**
     * With clear set to true the new bills replace the list; with false they are appended. A null
     * list is ignored entirely, so nothing is cleared and nothing is redrawn. notifyDataSetChanged
     * rebinds every visible row, not only the new ones.
     */
    public void updateBills(boolean clear,List<ProfitBill> bills){
        if(bills != null){

            if(clear){
                this.bills.clear();
            }
            this.bills.addAll(bills);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the five views of one row, looked up once when the row is inflated so that binding
     * never searches the layout again.
     */
    class BalanceDetailViewHolder extends  RecyclerView.ViewHolder{


        ImageView icon;
        TextView nameView;
        TextView dateView;
        TextView cashView;
        TextView balanceView;

        private BalanceDetailViewHolder(View view) {
            super(view);
           icon = view.findViewById(R.id.iv_icon);
            nameView = view.findViewById(R.id.tv_name);
            dateView = view.findViewById(R.id.tv_date);
            cashView = view.findViewById(R.id.tv_cash);
            balanceView= view.findViewById(R.id.tv_balance);


        }
    }


}
