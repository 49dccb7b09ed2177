/*
 * Renders cash-out applications as rows showing name and account, amount and apply time. Each row
 * has a button that opens the detail screen for that row's record. setData replaces or extends the
 * backing list, and the status given to the constructor is passed on to the detail screen
 * unchanged.
 */
package com.prisator.partner.ui.home.cashaudit.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.home.cashaudit.detail.CashOutAuditDetailActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CashOutAuditAdapter extends RecyclerView.Adapter<CashOutAuditAdapter.AuditViewHolder> {

    private List<CashOutApplyList.CashOutApplyBean> items = new ArrayList<>();
    private Context context;
    private int status;

    ResultCallback onItemClickListener;

    public CashOutAuditAdapter(Context context, int status) {
        this.items = items;
        this.context = context;
        this.status = status;
    }

    public void setOnItemClickListener(ResultCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public AuditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cash_out_audit, parent, false);
        return new AuditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AuditViewHolder holder, final int position) {
        final CashOutApplyList.CashOutApplyBean bean = items.get(position);
        holder.nameView.setText(FormatUtils.nullToEmpty(bean.getName()) + "  " + FormatUtils.nullToEmpty(bean.getAccount()));
        // Amounts are stored in hundredths: "12345" becomes 123.45 before formatting, then 元 is
        // appended.
        String moneyStr = FormatUtils.formatNumber(FormatUtils.toDouble(bean.getAmount()) / 100.0) + "元";
        holder.amountView.setText(moneyStr);
        String dateStr = DateUtils.formatDateTime(FormatUtils.toLong(bean.getApplyTime()));
        holder.dateView.setText(dateStr);
        // Each bind replaces the listener, and it captures this row's bean, so a recycled holder
        // opens the record it currently shows.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CashOutAuditDetailActivity.start(context, bean, status);
            }
        });
    }

    /**
     * With init true the list is cleared first, and with false the rows are appended; a null list
     * leaves both the items and the display unchanged. The whole list is redrawn even when only a
     * page was appended.
     */
    public void setData(boolean init, List<CashOutApplyList.CashOutApplyBean> list) {
        if (list != null) {
            if (init) {
                items.clear();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Views are looked up once per inflated row and reused on every rebind.
     */
    class AuditViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView amountView;
        TextView dateView;
        Button actionButton;

        private AuditViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            amountView = (TextView) itemView.findViewById(R.id.tv_cash);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            actionButton = (Button) itemView.findViewById(R.id.btn_action);
        }
    }
}
