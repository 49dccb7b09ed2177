/*
 * Binds staff rows from StaffListBean.RowsBean into a RecyclerView list that also has a header and
 * footer from HeaderFooterAdapter. onCreateItem picks a holder by view type, and onBindItem hands
 * each data row to bindItem. bindItem fills in a date, a name-and-phone line and three labelled
 * figures, and recolours the start of each figure's text with a ForegroundColorSpan. The three
 * figures reuse one SpannableStringBuilder, which is refilled for each in turn.
 */
package com.prisator.partner.ui.staff.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.FormatUtils;

import java.util.List;

public class StaffListAdapter extends HeaderFooterAdapter<StaffListBean.RowsBean, RecyclerView.ViewHolder> {

    public StaffListAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    /**
     * Header and footer types wrap the views held by the base adapter, and every other type
     * inflates item_staff_list. Each case returns a StaffViewHolder, which is why onBindItem can
     * cast without a check.
     */
    public StaffViewHolder createItemHolder(ViewGroup parent, int type) {
        if (type == typeFooter) {
            return new StaffViewHolder(footerView);
        } else if (type == typeHeader) {
            return new StaffViewHolder(headerView);
        } else {
            return new StaffViewHolder(inflate(R.layout.item_staff_list, parent));
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((StaffViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * position is used unchanged as the dataList index. The view fields do not match their
     * contents by name: mposEarningsText gets the date, posNumText the partner count, mposNumText
     * the month profit and posEarningsText the merchant count.
     */
    public void bindItem(StaffViewHolder holder, int position) {
        //绑定item布局的方法
        StaffListBean.RowsBean data = dataList.get(position);
        // A null or empty createTime clears the text so a recycled row does not keep an older
        // row's date. Otherwise only the text before the first space is shown, so a date-and-time
        // value keeps just its date part.
        if(TextUtils.isEmpty(data.getCreateTime())){
            holder.mposEarningsText.setText("");
        }else{
            holder.mposEarningsText.setText(data.getCreateTime().split(" ")[0]);
        }
        holder.nameText.setText(data.getName()+"  "+data.getPhone());
        SpannableStringBuilder str_agent_num = new SpannableStringBuilder("");
        str_agent_num.append(context.getResources().getString(R.string.cumulative_development_partner) + data.getAgentNum());
        // 设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_black));
        // Colours characters 0 to 8 (end exclusive) with light_black; the other two spans end at
        // 10 and 7.
        str_agent_num.setSpan(colorSpan ,0 ,8 ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.posNumText.setText(str_agent_num);


        // clear() drops the previous text and its span, so the next label starts again at index 0.
        str_agent_num.clear();
        // The profit is divided by 100.0 before formatting, so a stored 12345 becomes 123.45.
        str_agent_num.append(context.getResources().getString(R.string.month_Profit) + FormatUtils.formatAmount(Double.valueOf(data.getMonthProfit())/100.0));
        // 设置颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.light_black));
        str_agent_num.setSpan(colorSpan1 ,0 ,10 ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mposNumText.setText(str_agent_num);


        str_agent_num.clear();
        str_agent_num.append(context.getResources().getString(R.string.cumulative_development_merchants) + data.getMerNum());
        // 设置颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.light_black));
        str_agent_num.setSpan(colorSpan2 ,0 ,7 ,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.posEarningsText.setText(str_agent_num);


    }


    /**
     * Header and footer holders run the same lookups, and findViewById returns null for any id
     * their layouts lack.
     */
    public static class StaffViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView posNumText;
        public TextView mposNumText;
        public TextView posEarningsText;
        public TextView mposEarningsText;

        public StaffViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            nameText = itemView.findViewById(R.id.tv_name);
            posNumText = itemView.findViewById(R.id.tv_pos_num);
            mposNumText = itemView.findViewById(R.id.tv_mpos_num);
            posEarningsText = itemView.findViewById(R.id.tv_pos_earnings);
            mposEarningsText = itemView.findViewById(R.id.tv_mpos_earnings);
        }
    }
}
