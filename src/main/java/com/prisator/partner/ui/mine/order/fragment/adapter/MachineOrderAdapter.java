/*
 * Lists machine orders in a RecyclerView, one inflated row per order, filled with company,
 * numbers, creation time, an amount label and a yuan amount from each MachineOrder. A row shows
 * either an unpaid panel or a paid panel. The unpaid panel's two buttons open
 * MachineOrderPaymentActivity with a pay mode, and the paid panel's button opens
 * MachineOrderDetailActivity. Orders arrive through setOrders, which replaces or extends the
 * single list that onBindViewHolder and getItemCount read.
 */
package com.prisator.partner.ui.mine.order.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.mine.order.detail.MachineOrderDetailActivity;
import com.prisator.partner.ui.mine.order.pay.MachineOrderPaymentActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class MachineOrderAdapter extends RecyclerView.Adapter<MachineOrderAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty and never replaced, so getItemCount returns 0 before the first setOrders call;
     * setOrders only clears or appends to this list.
     */
    private List<MachineOrder> orders = new ArrayList<>();
    ResultCallback listener;
    private int type;

    public MachineOrderAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_machine_addtion_order, parent,
                false);
        return new ViewHolder(view);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are reused across positions, so every text and the visibility of both panels are
        // set on each bind rather than left from the previous order.
        MachineOrder o = orders.get(position);
        holder.companyName.setText(o.getMerchName() + "");
        holder.orderNumb.setText(o.getMerchNo() + "");
        holder.machineNumb.setText("设备编号:" + o.getTermSn());
        holder.terminalNumb.setText("终端号:" + o.getTermNo());
        holder.createTime.setText("创建时间:" + DateUtils.formatDateMinute(o.getCreateTime()));
        // The label depends only on the business subtype: 0505 and 0508 each get their own label,
        // and any other value, null included, gets an empty one.
        if ("0505".equals(o.getBusiSubType())) {
            holder.cashLabel.setText("押金款:");
        } else if ("0508".equals(o.getBusiSubType())) {
            holder.cashLabel.setText(("购机款:"));
        } else {
            holder.cashLabel.setText("");
        }
        // The amount is held in hundredths and divided before formatting, so 12345 becomes 123.45
        // and is shown after the ¥ sign.
        holder.cashAmount.setText("¥" + FormatUtils.formatNumber(o.getAmount() / 100.0));

        // An update status of "1" marks the order paid; every other value, null included, shows
        // the payment buttons instead.
        if ("1".equals(o.getUpdateStatus())) {
            holder.needPaymentLayout.setVisibility(View.GONE);
            holder.paidLayout.setVisibility(View.VISIBLE);
            holder.payTime.setText("付款时间:" + DateUtils.formatDateMinute(o.getUpdateTime()));
            holder.checkOrderButton.setOnClickListener(v -> MachineOrderDetailActivity.start(context, o));
        } else {
            holder.needPaymentLayout.setVisibility(View.VISIBLE);
            holder.paidLayout.setVisibility(View.GONE);
            // pay mode 2 for the WeChat button, 1 for the Alipay button
            holder.wechatPayButton.setOnClickListener(v -> {
                MachineOrderPaymentActivity.start(context, o, 2);
            });
            holder.aliPayButton.setOnClickListener(v -> MachineOrderPaymentActivity.start(context, o, 1));

        }
    }

    /**
     * With update true the given list replaces the current rows; with false it is appended after
     * them. A null list is ignored and nothing is refreshed. An empty list with update true still
     * clears the rows and refreshes.
     */
    public void setOrders(boolean update, List<MachineOrder> orders) {
        if (orders != null) {
            if (update)
                this.orders.clear();
            this.orders.addAll(orders);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView companyName;
        TextView orderNumb;
        TextView machineNumb;
        TextView terminalNumb;
        TextView createTime;
        TextView cashLabel;
        TextView cashAmount;
        LinearLayout needPaymentLayout;
        Button wechatPayButton;
        Button aliPayButton;
        LinearLayout paidLayout;
        TextView payTime;
        Button checkOrderButton;

        private ViewHolder(View itemView) {
            super(itemView);

            companyName = itemView.findViewById(R.id.tv_company);
            orderNumb = itemView.findViewById(R.id.tv_oder_numb);
            machineNumb = itemView.findViewById(R.id.tv_machine_numb);
            terminalNumb = itemView.findViewById(R.id.tv_terminal_numb);
            createTime = itemView.findViewById(R.id.tv_create_time);
            cashLabel = itemView.findViewById(R.id.tv_cash_1);
            cashAmount = itemView.findViewById(R.id.tv_cash_2);
            needPaymentLayout = itemView.findViewById(R.id.ll_need_payment);
            wechatPayButton = itemView.findViewById(R.id.btn_wechat_pay);
            aliPayButton = itemView.findViewById(R.id.btn_ali_pay);
            paidLayout = itemView.findViewById(R.id.ll_paid);
            payTime = itemView.findViewById(R.id.tv_pay_time);
            checkOrderButton = itemView.findViewById(R.id.btn_check_order);
        }
    }
}
