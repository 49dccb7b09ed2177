/*
 * Binds transfer work-bill rows into the same item_work_order layout as the pending list, on the
 * HeaderFooterAdapter base that provides dataList, the header and footer views and the inflate
 * helper. createItemHolder wraps the header, the footer or an inflated row in TransViewHolder.
 * bindItem fills the shared fields, then adds an end view and a handler line that this variant
 * always makes visible.
 */
package com.prisator.partner.ui.workorder.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

import java.util.List;

public class TransAdapter extends HeaderFooterAdapter<WorkBillListBean.TransRowsBean, RecyclerView.ViewHolder> {

  public TransAdapter(List<WorkBillListBean.TransRowsBean> dataList, Context context) {
    super(dataList, context);
  }

  @Override
  public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  public TransViewHolder createItemHolder(ViewGroup parent,int viewType) {
    // Header and footer holders are built from the base class's views rather than inflated, so
    // their field lookups find only the ids those views contain.
    if (viewType == typeFooter) {
      return new TransViewHolder(footerView);
    }
    if (viewType == typeHeader) {
      return new TransViewHolder(headerView);
    }
    View view = inflate(R.layout.item_work_order, parent);
    return new TransViewHolder(view);
  }

  @Override
  public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because createItemHolder returns only TransViewHolder instances.
    bindItem((TransViewHolder) holder, position);
  }

  public void bindItem(TransViewHolder holder, int position) {
    WorkBillListBean.TransRowsBean rowsBean = dataList.get(position);
    holder.typeText.setText(rowsBean.getSubTypeDesc());
    // Cases 0 and 1 fall through to 2 and 5, so all four share one label; 3 and 4 each get their
    // own, and any other status keeps the recycled holder's previous text.
    switch (rowsBean.getPartnerStatus()) {
      case "0":
      case "1":
        //待处理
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
    } else {
      holder.createDateItem.setRightText(R.string.work_order_create_date);
    }

    holder.createDateItem.setRightText(DateUtils.formatDateTime(rowsBean.getCreateTime()));
    // Both extra views are set visible on every bind, so a recycled holder shows them whatever the
    // layout's default visibility is.
    holder.endView.setVisibility(View.VISIBLE);

    holder.handlerItem.setVisibility(View.VISIBLE);
    // A null or empty handler name becomes an empty string, which clears any name left on a
    // recycled holder.
    holder.handlerItem.setRightText(TextUtils.isEmpty(rowsBean.getTelName()) ? "" : rowsBean.getTelName());
  }

  public static class TransViewHolder extends RecyclerView.ViewHolder {
    public TextView typeText;
    public TextView stateText;
    public ItemLinearLayoutLeftAlignWIthBg merchantItem;
    public ItemLinearLayoutLeftAlignWIthBg addressItem;
    public ItemLinearLayoutLeftAlignWIthBg createDateItem;
    public ItemLinearLayoutLeftAlignWIthBg handlerItem;
    public View endView;

    public TransViewHolder(View itemView) {
      super(itemView);
      bindViews();
    }

    private void bindViews() {
      typeText = itemView.findViewById(R.id.tv_type);
      stateText = itemView.findViewById(R.id.tv_state);
      merchantItem = itemView.findViewById(R.id.it_work_order_merchant);
      addressItem = itemView.findViewById(R.id.it_work_order_address);
      createDateItem = itemView.findViewById(R.id.it_work_order_create_date);
      handlerItem = itemView.findViewById(R.id.it_work_order_handler);
      endView= itemView.findViewById(R.id.view_end);
    }
  }
}
