/*
 * Adapts a growing list of InvoiceRecord rows to item_invoice_record views for a RecyclerView.
 * updateRecords replaces or extends the list and rebinds everything. onBindViewHolder picks an
 * icon from the status and formats the date and amount. It shows a date header only on the first
 * row of each run of rows that share a year and month.
 */
package com.prisator.partner.ui.home.invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.InvoiceRecord;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvoiceRecordAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter; its contents change only through updateRecords.
     */
    private List<InvoiceRecord> records = new ArrayList<>();
    private Context context;
    ResultCallback listener;

    public InvoiceRecordAdapter(Context context) {
        this.records = records;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_record, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void setItemClickListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        InvoiceRecord record = records.get(position);
        // Statuses 2 and 4 get the tick icon; every other status, including unknown ones, gets the
        // error icon.
        if (record.getStatus() == 2 || record.getStatus() == 4) {
            viewHolder.icon.setImageResource(R.drawable.kpjl_icon_tick);
        } else {
            viewHolder.icon.setImageResource(R.drawable.kpjl_icon_error);
        }
        viewHolder.name.setText(record.getStatusDes());
        viewHolder.date.setText(DateUtils.formatDate(record.getCreateTime()));
        // The stored amount is divided by 100 before formatting, so 12345 is shown as ¥ followed
        // by the formatted 123.45.
        viewHolder.cash.setText("¥" + FormatUtils.formatNumber(Double.valueOf(record.getAmount() / 100.0)));
        viewHolder.title.setText(DateUtils.formatDate(record.getCreateTime()));
        // Compares the year and month of this row with those of the previous row. With rows 0 to 2
        // in one month and row 3 in the next, the header shows on rows 0 and 3 and is hidden on
        // rows 1 and 2. Both visibilities are set explicitly because recycled holders keep the
        // last one.
        if (position != 0) {
            String dateBefore = DateUtils.formatYearMonth(new Date(records.get(position - 1).getCreateTime()));
            String dateAfter = DateUtils.formatYearMonth(new Date(records.get(position).getCreateTime()));
            // An empty formatted year-month also hides the header.
            if (TextUtils.isEmpty(dateAfter) || dateAfter.equals(dateBefore)) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.title.setVisibility(View.VISIBLE);
        }
    }

    public void updateRecords(boolean refresh, List<InvoiceRecord> items) {
        // A null list, which the presenter sends on failure, leaves the rows unchanged.
        if (items != null) {
            if (refresh) {
                records.clear();
            }
            records.addAll(items);
            // Rebinding everything keeps header visibility consistent after a refresh replaces the
            // list.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView date;
        TextView cash;
        TextView balance;
        TextView title;

        private ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            date = (TextView) itemView.findViewById(R.id.tv_date);
            cash = (TextView) itemView.findViewById(R.id.tv_cash);
            balance = (TextView) itemView.findViewById(R.id.tv_balance);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
