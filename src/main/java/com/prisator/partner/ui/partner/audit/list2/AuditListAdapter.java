/*
 * Binds partner-application rows to a RecyclerView list, with header and footer views supplied by
 * HeaderFooterAdapter. Each row shows the applicant's name and account, the formatted creation
 * time, and an action button whose label follows the row status. Only rows with status 8 get a
 * click that opens ApplyForDetailActivity with that row's sub-user id, creation time and status.
 */
package com.prisator.partner.ui.partner.audit.list2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ToAuditAgentListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.partner.audit.detail.ApplyForDetailActivity;
import com.prisator.partner.utils.DateUtils;

import java.util.List;

public class AuditListAdapter extends HeaderFooterAdapter<ToAuditAgentListBean.RowsBean, RecyclerView.ViewHolder> {

    public AuditListAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Header and footer types reuse the single shared header or footer view instead of inflating;
     * every other type inflates item_partner_audit.
     */
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            return new ItemViewHolder(footerView);
        }
        if (viewType == typeHeader) {
            return new ItemViewHolder(headerView);
        }
        return new ItemViewHolder(inflate(R.layout.item_partner_audit, parent));

    }

    @Override
    public void onBindItem(final RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        bindItem(viewHolder, position);
    }

    /**
     * Rows are cast from the raw data list, so dataList must hold RowsBean items.
     */
    public void bindItem(final ItemViewHolder viewHolder, final int position) {
        // Holders are recycled, so any click listener set by an earlier bind of the same holder
        // is cleared before binding.
        final ToAuditAgentListBean.RowsBean row = (ToAuditAgentListBean.RowsBean) dataList.get(position);
        viewHolder.actionButton.setOnClickListener(null);
        viewHolder.nameText.setText(row.getName() + " " + row.getAccount());
        viewHolder.dateText.setText(DateUtils.formatDate(row.getCreateTime()));
        // statuses 1-4 show as agreed, 9 as refused; 8 opens the detail page
        if (1 == row.getStatus() || 2 == row.getStatus() || 3 == row.getStatus() || 4 == row.getStatus()) {
            viewHolder.actionButton.setText("已同意");
        } else if (9 == row.getStatus()) {
            viewHolder.actionButton.setText("已拒绝");
        } else if (8 == row.getStatus()) {
            viewHolder.actionButton.setText("查看");
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent =  new Intent(context, ApplyForDetailActivity.class);
                    // The extras must match initData. The id and status go as strings because the
                    // detail page reads them with getStringExtra, while createTime stays a long
                    // for getLongExtra.
                    intent.putExtra("subUserId", row.getUserId() + "");
                    intent.putExtra("createTime", row.getCreateTime());
                    // Status is always "8" here, so the detail page shows its agree and refuse
                    // buttons.
                    intent.putExtra("status", row.getStatus() + "");
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up the three child views once per holder, so binds do not repeat the lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView dateText;
        public Button actionButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            findViews();
        }

        private void findViews() {
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            actionButton = (Button) itemView.findViewById(R.id.btn_action);
        }
    }
}
