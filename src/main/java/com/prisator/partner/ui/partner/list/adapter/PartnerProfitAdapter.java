/*
 * Binds one row per profit record: name, phone with the number in common_tv_blue, trade amount,
 * trade count and profit. Every holder, whatever its view type, inflates item_partner_profit.
 */
package com.prisator.partner.ui.partner.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.SpannableUtils;

import java.util.List;

public class PartnerProfitAdapter extends HeaderFooterAdapter<PartnerProfitBean.RowsBean, RecyclerView.ViewHolder> {

  public PartnerProfitAdapter(List list, Context context) {
    super(list, context);
  }

  public PartnerProfitHolder createHolder(ViewGroup parent, int viewType) {
    return new PartnerProfitHolder(inflate(R.layout.item_partner_profit,parent));
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    bind((PartnerProfitHolder) holder, position);
  }

  public void bind(PartnerProfitHolder holder, int position) {
    PartnerProfitBean.RowsBean bean = dataList.get(position);
    holder.nameView.setText(bean.getSystemName());

    // The label stays plain and only the phone number is coloured.
    SpannableUtils.createBuilder()
        .append("手机号码：")
        .appendColored(bean.getSystemPhone(), context.getResources().getColor(R.color.common_tv_blue))
        .into(holder.phoneView);

    // Amounts are in hundredths and printed as Double's own text plus 元, without formatAmount:
    // 12345 shows as 123.45元 and 10000 as 100.0元.
    holder.tradeAmountView.setText((FormatUtils.toDouble(bean.getTradeAmount()) / 100D) + "元");

    holder.tradeCountView.setText(bean.getTradeCount());

    holder.profitView.setText((FormatUtils.toDouble(bean.getProfit())/ 100D) + "元");
  }

  @Override
  public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
    return createHolder(parent , viewType);
  }

  /**
   * Caches the five text views by their generic ids; findViews ties textView1, 2, 4, 6 and 8 to
   * name, phone, amount, count and profit.
   */
  public static class PartnerProfitHolder extends RecyclerView.ViewHolder {

    TextView nameView;
    TextView phoneView;
    TextView tradeAmountView;
    TextView tradeCountView;
    TextView profitView;

    public PartnerProfitHolder(View itemView) {
      super(itemView);
      findViews();
    }

    public void findViews() {
      nameView = (TextView) itemView.findViewById(R.id.textView1);
      phoneView = (TextView) itemView.findViewById(R.id.textView2);
      tradeAmountView = (TextView) itemView.findViewById(R.id.textView4);
      tradeCountView = (TextView) itemView.findViewById(R.id.textView6);
      profitView = (TextView) itemView.findViewById(R.id.textView8);
    }
  }
}
