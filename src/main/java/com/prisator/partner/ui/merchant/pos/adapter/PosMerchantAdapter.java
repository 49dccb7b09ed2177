/*
 * Binds merchant trade-statistics rows into a RecyclerView, on top of a base adapter that handles
 * header and footer positions. The base class calls onCreateItem and onBindItem, which forward to
 * createHolder and bindItem. One holder class serves header, footer and item views. Whether
 * amounts, phone and date are shown is read once from the user session at construction, so every
 * row bound by one adapter follows the same visibility rule.
 */
package com.prisator.partner.ui.merchant.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

public class PosMerchantAdapter extends HeaderFooterAdapter<TradeStatListBean.RowsBean, RecyclerView.ViewHolder> {

    /**
     * Fixed in the constructor. When false, bindItem hides the amount, phone and date views and
     * shows llPhoneNumber instead.
     */
    private boolean canSeeDetail = false;

    public PosMerchantAdapter(List<TradeStatListBean.RowsBean> list, Context context) {
        super(list, context);
        canSeeDetail = UserSession.getInstance().isUserFlagNotSix();
    }

    /**
     * Header and footer types wrap the single headerView or footerView held by the base class.
     * Every other type inflates a fresh item row.
     */
    public PosMerchantViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == typeFooter) {
            return new PosMerchantViewHolder(footerView);
        } else if (viewType == typeHeader) {
            return new PosMerchantViewHolder(headerView);
        }
        return new PosMerchantViewHolder(inflate(R.layout.item_pos_merchant, parent));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int index) {
        bindItem((PosMerchantViewHolder) holder, index);
    }

    /**
     * index is used directly on dataList, so it must be a position inside that list.
     */
    public void bindItem(PosMerchantViewHolder holder, int index) {
        TradeStatListBean.RowsBean bean = (TradeStatListBean.RowsBean) dataList.get(index);
        //日期
        if (0 == bean.getRegTime()) {
            // A regTime of 0 means no date. INVISIBLE rather than GONE keeps the row's layout
            // space.
            holder.tvDate.setVisibility(View.INVISIBLE);
            holder.tvDate2.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            String date = FormatUtils.formatDate(bean.getRegTime());
            holder.tvDate.setText(date);
            holder.tvDate2.setVisibility(View.VISIBLE);
            holder.tvDate2.setText(FormatUtils.formatDate(bean.getRegTime()));
        }
        // This block runs after the date block so its GONE on tvDate overrides the VISIBLE set
        // there. Nothing restores these views, which holds only because canSeeDetail never changes
        // for one adapter.
        if (!canSeeDetail) {
            holder.llAmount.setVisibility(View.GONE);
            holder.tvPhoneNumber.setVisibility(View.GONE);
            holder.tvDate.setVisibility(View.GONE);
            holder.llPhoneNumber.setVisibility(View.VISIBLE);
        }
        //商户名
        holder.tvName.setText(TextUtils.isEmpty(bean.getSystemName()) ? "" : bean.getSystemName().trim());
        //手机号
        holder.tvPhoneNumber.setText(TextUtils.isEmpty(bean.getSystemPhone()) ? "" : bean.getSystemPhone().trim());
        // Gets the raw, untrimmed phone value for the llPhoneNumber layout shown when details are
        // hidden.
        holder.tvPhoneNumberShown.setText(bean.getSystemPhone());
        //消费月额 累计流水
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Amounts arrive in hundredths: a thisMonthAmount of 12345 becomes 123.45 before
        // formatAmount.
        builder.append(context.getResources().getString(R.string.month_turnover) + ": " + FormatUtils.formatAmount((double) bean.getThisMonthAmount() / 100));
        // Colours only the first ten characters, whatever the label's length.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_black)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvMonthTurnover.setText(builder);
        // clear() empties both the text and its spans, so the same builder can be reused for the
        // cumulative line.
        builder.clear();
        builder.append(context.getResources().getString(R.string.cumulative_turnover) + ": " + FormatUtils.formatAmount((double) bean.getAllAmount() / 100));
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_black)), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvCumulativeTurnover.setText(builder);
    }

    /**
     * Looks up every child view once when the holder is created. For header and footer views that
     * lack these ids, findViewById leaves the fields null.
     */
    public static class PosMerchantViewHolder extends RecyclerView.ViewHolder {
        //日期
        public TextView tvDate;
        //名字
        public TextView tvName;
        //手机号
        public TextView tvPhoneNumber;
        //消费月额 累计流水
        public TextView tvMonthTurnover;
        public TextView tvCumulativeTurnover;
        public ImageView ivArrow;
        public LinearLayout llPhoneNumber;
        public TextView tvPhoneNumberShown;
        public TextView tvDate2;
        public LinearLayout llAmount;


        public PosMerchantViewHolder(View itemView) {
            super(itemView);
            initViews();
        }

        private void initViews() {
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
            tvMonthTurnover = (TextView) itemView.findViewById(R.id.month_turnover);
            tvCumulativeTurnover = (TextView) itemView.findViewById(R.id.cumulative_turnover);
            ivArrow = (ImageView) itemView.findViewById(R.id.iv_arrow);
            llPhoneNumber = (LinearLayout) itemView.findViewById(R.id.ll_phone_number);
            tvPhoneNumberShown = (TextView) itemView.findViewById(R.id.tv_phone_number);
            tvDate2 = (TextView) itemView.findViewById(R.id.tv_date2);
            llAmount = (LinearLayout) itemView.findViewById(R.id.ll_amount);
        }
    }

}
