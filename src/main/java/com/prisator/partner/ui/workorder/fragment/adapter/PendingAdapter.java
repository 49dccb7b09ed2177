/*
 * Binds pending work-bill rows into the item_work_order layout on top of HeaderFooterAdapter, from
 * which it inherits dataList, the header and footer views, their view-type constants and the
 * inflate helper. Creating and binding each go through a typed helper. createItemHolder wraps the
 * header, the footer or a newly inflated row in the same holder class. bindItem fills the type,
 * status label, merchant, address and date from the row at the given position.
 */
package com.prisator.partner.ui.workorder.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

import java.util.List;

public class PendingAdapter extends HeaderFooterAdapter<WorkBillListBean.PendRowsBean, RecyclerView.ViewHolder> {

  public PendingAdapter(List<WorkBillListBean.PendRowsBean> dataList, Context context) {
    super(dataList, context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  public PendingViewHolder createItemHolder(ViewGroup parent, int viewType) {
    // Header and footer holders reuse the inherited views instead of inflating a row, so their
    // field lookups find only the ids those views happen to contain, and the rest stay null.
    if (viewType == typeFooter) {
      return new PendingViewHolder(footerView);
    }
    if (viewType == typeHeader) {
      return new PendingViewHolder(headerView);
    }

    View view = inflate(R.layout.item_work_order, parent);
    return new PendingViewHolder(view);
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createItemHolder returns only PendingViewHolder instances.
    bindItem((PendingViewHolder) holder, position);
  }

  public void bindItem(PendingViewHolder holder, int position) {
    WorkBillListBean.PendRowsBean rowsBean = dataList.get(position);
    holder.typeText.setText(rowsBean.getSubTypeDesc());
    // Statuses 0, 1, 2 and 5 share one label, and 3 and 4 each get their own; any other value
    // leaves whatever text the recycled holder showed before.
    switch (rowsBean.getPartnerStatus()) {
      case "0":
      case "1":
      case "2":
      case "5":
        holder.stateText.setText("待处理");
        break;
      case "3":
        holder.stateText.setText("已完成");
        break;
      case "4":
        holder.stateText.setText("已拒绝");
        break;
      default:
    }
    holder.merchantItem.setRightText(rowsBean.getMerchName());
    holder.addressItem.setRightText(rowsBean.getWorkBillAddress());
    if ("2".equals(rowsBean.getPlatStatus()) || "3".equals(rowsBean.getPlatStatus())) {
      holder.createDateItem.setRightText(R.string.work_order_complete_date);
    }else {
      holder.createDateItem.setRightText(R.string.work_order_create_date);
    }

    holder.createDateItem.setRightText(DateUtils.formatDateTime(rowsBean.getCreateTime()));
  }

  /**
   * The views are looked up once per holder in bindViews, so each bind only sets text.
   */
  public static class PendingViewHolder extends RecyclerView.ViewHolder {
    public TextView typeText;
    public TextView stateText;
    public ItemLinearLayoutLeftAlignWIthBg merchantItem;
    public ItemLinearLayoutLeftAlignWIthBg addressItem;
    public ItemLinearLayoutLeftAlignWIthBg createDateItem;

    public PendingViewHolder(View itemView) {
      super(itemView);
      bindViews();
    }

    private void bindViews() {
      typeText = itemView.findViewById(R.id.tv_type);
      stateText = itemView.findViewById(R.id.tv_state);
      merchantItem = itemView.findViewById(R.id.it_work_order_merchant);
      addressItem = itemView.findViewById(R.id.it_work_order_address);
      createDateItem = itemView.findViewById(R.id.it_work_order_create_date);
    }
  }
}
