/*
 * Lists the profit-sharing rule objects between the change screen's header and footer views. The
 * header and footer view types reuse the single inflated views held by the base adapter, and every
 * other row inflates its own layout. Each row shows the rule's name and an edit link that opens
 * AddFenLunActivity in edit mode with that rule. The result goes back to the host activity's
 * onActivityResult, which updates the shared list and refreshes the adapter.
 */
package com.prisator.partner.ui.partner.change.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.partner.change.ChangePartnerConfigActivity;
import com.prisator.partner.ui.partner.fenlun.AddFenLunActivity;

import java.util.List;

public class ChangePartnerConfigAdapter extends HeaderFooterAdapter<ProfitConfigBean.RowsBean, ChangePartnerConfigAdapter.ConfigViewHolder> {

    public ChangePartnerConfigAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public ConfigViewHolder onCreateItem(ViewGroup parent, int viewType) {
        // The header and footer view types return holders wrapping the one shared view, so those
        // views are never inflated per row.
        if (viewType == typeFooter) return new ConfigViewHolder(footerView);
        if (viewType == typeHeader) return new ConfigViewHolder(headerView);
        View view = inflate(R.layout.item_change_partner_config, parent);
        return new ConfigViewHolder(view);
    }

    @Override
    public void onBindItem(ConfigViewHolder holder, int position) {

        // position is used directly as an index into dataList.
        final ProfitConfigBean.RowsBean rowsBean = dataList.get(position);

        holder.nameText.setText(rowsBean.getName());
        holder.compileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" tells AddFenLunActivity to edit the passed rowsBean rather than add a
                // new rule.
                Intent intent = new Intent(context,AddFenLunActivity.class);
                intent.putExtra("type","2");
                intent.putExtra("rowsBean",rowsBean);
                ((ChangePartnerConfigActivity)context).startActivityForResult(intent,1);
            }
        });
    }

    /**
     * Header and footer holders also run bindViews, so nameText and compileText are only used for
     * data rows in onBindItem.
     */
    public static class ConfigViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView compileText;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            compileText = (TextView) itemView.findViewById(R.id.tv_compile);
        }
    }
}
