/*
 * Binds merchant rows from a trade statistics list into RecyclerView items, with header and footer
 * views taken from the base adapter. Each row shows name, phone, registration date, and this
 * month's and cumulative turnover, both divided by 100 before formatting. Whether amounts may be
 * seen is read once from the user session when the adapter is built. When they may not, the amount
 * block, inline phone and first date are hidden and a separate phone row is shown.
 */
package com.prisator.partner.ui.merchant.mpos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.FormatUtils;

import java.util.List;

/**
  *Description: 商户列表Adapter
  */
public class MPosMerchantAdapter extends HeaderFooterAdapter<TradeStatListBean.RowsBean, RecyclerView.ViewHolder> {


    /**
     * Set only in the constructor, so it stays fixed for the adapter's lifetime.
     */
    private boolean canViewAmount;//是否可查看金额

    public MPosMerchantAdapter(List<TradeStatListBean.RowsBean> data, Context context) {
        super(data, context);
        canViewAmount=UserSession.getInstance().isUserFlagNotSix();
    }

    /**
     * Header and footer types wrap the single header and footer views instead of inflating, and
     * other types inflate the merchant row layout. Every path builds a MerchantViewHolder, so its
     * view lookups also run on header and footer views.
     */
    public MerchantViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final View itemView;
        if (viewType == typeFooter) {
            itemView = footerView;
            return new MerchantViewHolder(itemView);
        } else if (viewType == typeHeader) {
            itemView = headerView;
            return new MerchantViewHolder(itemView);
        } else {
            itemView = inflate(R.layout.item_pos_merchant, parent);
        }
        return new MerchantViewHolder(itemView);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // Narrows the holder for the typed overload below; the cast holds because createItemHolder
        // only produces MerchantViewHolder.
        onBindItem((MerchantViewHolder) holder, position);
    }

    public void onBindItem(MerchantViewHolder holder, int position) {
        TradeStatListBean.RowsBean merchant = (TradeStatListBean.RowsBean) dataList.get(position);

        // A registration time of 0 means no date, so both date views become INVISIBLE and keep
        // their space. Otherwise both are set VISIBLE again, because a reused holder may still
        // carry the hidden state.
        if (0L==merchant.getRegTime()) {
            holder.tvDate.setVisibility(View.INVISIBLE);
            holder.tvDate2.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(FormatUtils.formatDate(merchant.getRegTime()));
            holder.tvDate2.setVisibility(View.VISIBLE);
            holder.tvDate2.setText(FormatUtils.formatDate(merchant.getRegTime()));
        }
        // Runs after the date branch, which would otherwise make tvDate visible again for users
        // who may not see amounts.
        if(!canViewAmount){
            holder.llAmount.setVisibility(View.GONE);
            holder.phoneNumber.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
            holder.llPhoneNumber.setVisibility(View.VISIBLE);
        }
        holder.tvName.setText(merchant.getSystemName());
        holder.phoneNumber.setText(merchant.getSystemPhone());
        holder.tvPhoneNumber.setText(merchant.getSystemPhone());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        // The value is divided by 100 before formatting, so a stored 12345 reaches formatAmount as
        // 123.45, after the label and a colon.
        spannableStringBuilder.append(context.getResources().getString(R.string.month_turnover)+ ":"
                +FormatUtils.formatAmount(Double.valueOf(Double.valueOf(merchant.getThisMonthAmount())/100)));
        // 字体颜色黑色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.monthTurnover.setText(spannableStringBuilder);
        // clear() empties the text and drops its span, so the same builder starts fresh for
        // cumulative turnover.
        spannableStringBuilder.clear();
        spannableStringBuilder.append(context.getResources().getString(R.string.cumulative_turnover)+ ":"
                +FormatUtils.formatAmount(Double.valueOf(Double.valueOf(merchant.getAllAmount())/100)));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.cumulativeTurnover.setText(spannableStringBuilder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    /**
     * Looks up the row's child views once per holder; an id absent from the wrapped view, such as
     * a header, leaves that field null.
     */
    public static class MerchantViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvName;
        public TextView phoneNumber;
        public TextView monthTurnover;
        public TextView cumulativeTurnover;
        public ImageView arrow;
        public LinearLayout llPhoneNumber;
        public TextView tvPhoneNumber;
        public TextView tvDate2;
        public LinearLayout llAmount;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            initViews();
        }
        private void initViews() {
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            phoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
            monthTurnover = (TextView) itemView.findViewById(R.id.month_turnover);
            cumulativeTurnover = (TextView) itemView.findViewById(R.id.cumulative_turnover);
            arrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            llPhoneNumber = (LinearLayout) itemView.findViewById(R.id.ll_phone_number);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.tv_phone_number);
            tvDate2 = (TextView) itemView.findViewById(R.id.tv_date2);
            llAmount = (LinearLayout) itemView.findViewById(R.id.ll_amount);

        }
    }
}
