/*
 * Shows bank branch rows for the picker, with header and footer handling inherited from
 * HeaderFooterAdapter. Each row is an item_bank view whose two text views are found once in the
 * holder and refilled on every bind from the row at that position.
 */
package com.prisator.partner.ui.bank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.BankBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.List;

/**
 * One row per bank branch: the branch name over its bank's name.
 */
public class BankAdapter extends HeaderFooterAdapter<BankBean.RowsBean, BankAdapter.BankViewHolder> {
    public BankAdapter(List<BankBean.RowsBean> rows, Context context) {
        super(rows, context);
    }

    @Override
    public BankViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // viewType is not checked, so every holder built here is an item_bank row.
        return new BankViewHolder(inflate(R.layout.item_bank, parent));
    }

    @Override
    public void onBindItem(BankViewHolder holder, int position) {
        BankBean.RowsBean row = dataList.get(position);
        holder.branchName.setText(row.getName());
        holder.bankName.setText(row.getBankName());
    }

    public static class BankViewHolder extends RecyclerView.ViewHolder {
        TextView branchName, bankName;

        /**
         * Looks up both text views once, so binding only has to set their text.
         */
        BankViewHolder(View itemView) {
            super(itemView);
            branchName = (TextView) itemView.findViewById(R.id.tv_branch_name);
            bankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }
}
