/*
 * Binds partner list rows, each showing a name and account, an optional join date, and POS and
 * MPOS activation counts and contribution income. Header and footer views come from
 * HeaderFooterAdapter; ordinary rows inflate item_partner_list. The user-flag check is read once
 * when the adapter is built, so every row uses the same layout variant.
 */
package com.prisator.partner.ui.partner.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.FormatUtils;

import java.util.List;

public class PartnerListAdapter extends HeaderFooterAdapter<PartnerListBean.RowsBean, RecyclerView.ViewHolder> {

  /**
   * False shows the MPOS count in mposNum2View instead of mposNumView and hides both income lines.
   */
  private boolean isFullAccess = UserSession.getInstance().isUserFlagNotSix();

  public PartnerListAdapter(List list, Context context) {
    super(list, context);
  }

  public PartnerListHolder createHolder(ViewGroup parent, int viewType) {
    //通过viewType判断是否为头部或者底部
    if (viewType == typeFooter) {
      return new PartnerListHolder(footerView);
    } else if (viewType == typeHeader) {
      return new PartnerListHolder(headerView);
    } else {
      return new PartnerListHolder(inflate(R.layout.item_partner_list, parent));
    }
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    bind((PartnerListHolder) holder, position);
  }

  public void bind(PartnerListHolder holder, int position) {
    PartnerListBean.RowsBean bean = dataList.get(position);
    // A create time of 0 means none; INVISIBLE rather than GONE keeps the date's space in the row.
    if (0 == bean.getROOT_CREATE_TIME()) {
      holder.dateView.setVisibility(View.INVISIBLE);
    } else {
      holder.dateView.setVisibility(View.VISIBLE);
      String time = FormatUtils.formatDate(bean.getROOT_CREATE_TIME());
      holder.dateView.setText(time);
    }
    // There is no else branch; since the flag is fixed per adapter, a recycled holder never needs
    // these views restored.
    if (!isFullAccess) {
      holder.mposNum2View.setVisibility(View.VISIBLE);
      holder.mposNumView.setVisibility(View.GONE);
      holder.posEarningsView.setVisibility(View.GONE);
      holder.mposEarningsView.setVisibility(View.GONE);
    }

    holder.nameView.setText(bean.getROOT_NAME() + "  " + bean.getROOT_ACCOUNT());

    // One builder is reused for all four labels: each label is appended, its first eight
    // characters are coloured light_black, it is set on its view, and the builder is then cleared
    // for the next.
    SpannableStringBuilder ssb = new SpannableStringBuilder("");
    //pos 激活数量
    ssb.append(context.getResources().getString(R.string.POS) + ": " + bean.getP_MERNUM());
    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_black)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.posNumView.setText(ssb);
    ssb.clear();

    //pos 累计收益
    ssb.append(context.getResources().getString(R.string.cumulative_contribution_income) + ": " + FormatUtils.formatAmount(Double.valueOf(bean.getP_AMOUNT()) / 100D));
    // The amount just appended is divided by 100 before formatting, so a P_AMOUNT of 150000
    // reaches formatAmount as 1500.0; the M_AMOUNT line below works the same way.
    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_black)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.posEarningsView.setText(ssb);
    ssb.clear();

    //mpos 激活数量
    ssb.append(context.getResources().getString(R.string.MPOS) + ": " + bean.getM_MERNUM());
    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_black)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.mposNumView.setText(ssb);
    // Both MPOS count views get the same text, so whichever one is visible shows the count.
    holder.mposNum2View.setText(ssb);
    ssb.clear();

    //mpos 累计收益
    ssb.append(context.getResources().getString(R.string.cumulative_contribution_income) + ": " + FormatUtils.formatAmount(Double.valueOf(bean.getM_AMOUNT()) / 100D));
    ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.light_black)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.mposEarningsView.setText(ssb);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
    return createHolder(parent , viewType);
  }

  /**
   * Holds the row's text views, looked up once by id when the holder is made so bind does no
   * lookups.
   */
  public static class PartnerListHolder extends RecyclerView.ViewHolder {

    public TextView dateView;
    public TextView nameView;
    public TextView posNumView;
    public TextView mposNum2View;
    public TextView mposNumView;
    public TextView posEarningsView;
    public TextView mposEarningsView;

    public PartnerListHolder(View itemView) {
      super(itemView);
      findViews();
    }

    private void findViews() {
      nameView = (TextView) itemView.findViewById(R.id.tv_name);
      posNumView = (TextView) itemView.findViewById(R.id.tv_pos_num);
      mposNumView = (TextView) itemView.findViewById(R.id.tv_mpos_num);
      posEarningsView = (TextView) itemView.findViewById(R.id.tv_pos_earnings);
      mposEarningsView = (TextView) itemView.findViewById(R.id.tv_mpos_earnings);
      dateView = (TextView) itemView.findViewById(R.id.tv_date);
      mposNum2View = (TextView) itemView.findViewById(R.id.tv_mpos_num2);
    }
  }
}
