/*
 * Shows rows of name and phone, each with a round or ticked icon that follows the row object's
 * ivChanged flag. Tapping a row flips that flag on the row object itself and passes the row's
 * position to the optional ResultCallback, so the owner reads the choices back from the same list
 * it gave the adapter.
 */
package com.prisator.partner.ui.workorder.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.NextUserQueryBean;
import com.prisator.partner.callback.ResultCallback;

import java.util.List;

public class SalesChooseAdapter extends RecyclerView.Adapter<SalesChooseAdapter.SalesViewHolder> {

  /**
   * Held by reference: addRows appends into this same list, so a list passed to the constructor or
   * to setRows is changed by it.
   */
  private List<NextUserQueryBean.RowsBean> rows;
  private boolean selectable = false;

  public SalesChooseAdapter(List<NextUserQueryBean.RowsBean> rows) {
    this.rows = rows;
  }


  @Override
  public SalesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_sales
      , parent, false);
    return new SalesViewHolder(view);
  }

  ResultCallback listener;

  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  public void bindItem(final SalesViewHolder holder, final int position) {
    final NextUserQueryBean.RowsBean rowsBean = rows.get(position);
    holder.name.setText(rowsBean.getName());
    holder.phone.setText(rowsBean.getPhone());
    // The icon is set from the flag on every bind, so a recycled holder does not keep another
    // row's tick.
    holder.chooseIcon.setImageResource(rowsBean.isIvChanged() ? R.drawable.xzhhr_icon_tick2x : R
      .drawable.xzhhr_icon_circle2x);
    holder.pinyin.setVisibility(View.GONE);

    holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The icon is picked from the flag's old value before the flag is flipped; for example,
        // false shows the tick and then becomes true, which matches the mapping used at bind.
        holder.chooseIcon.setImageResource(rowsBean.isIvChanged() ? R.drawable.xzhhr_icon_circle2x
          : R.drawable.xzhhr_icon_tick2x);
        rowsBean.setIvChanged(!rowsBean.isIvChanged());
        if (listener != null) {
          // Passes the position captured when the row was bound, not a fresh adapter position.
          listener.onResult(position);
        }

      }
    });

  }

  public void addRows(List<NextUserQueryBean.RowsBean> rows) {
    this.rows.addAll(rows);
    notifyDataSetChanged();
  }

  public void setRows(List<NextUserQueryBean.RowsBean> rows) {
    this.rows = rows;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return rows.size();
  }

  @Override
  public void onBindViewHolder(SalesViewHolder holder, int position) {
    bindItem(holder, position);
  }


  static class SalesViewHolder extends RecyclerView.ViewHolder {
    TextView pinyin;
    TextView nameId;
    TextView name;
    TextView phone;
    ImageView chooseIcon;
    LinearLayout chooseLayout;

    public SalesViewHolder(View itemView) {
      super(itemView);
      pinyin = itemView.findViewById(R.id.tv_header_pinyin);
      nameId = itemView.findViewById(R.id.tv_name_id);
      name = itemView.findViewById(R.id.tv_name);
      phone = itemView.findViewById(R.id.tv_phone);
      chooseIcon = itemView.findViewById(R.id.iv_choose);
      chooseLayout = itemView.findViewById(R.id.ll_choose);

    }
  }
}
