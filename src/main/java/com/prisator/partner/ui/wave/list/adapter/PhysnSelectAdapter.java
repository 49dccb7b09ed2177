/*
 * Shows device rows with a circle or tick icon and tracks a selection in selectedRows, a map from
 * adapter position to row. Every row starts in the map. A tap flips the row's select flag, removes
 * or re-adds that position, and reports the new count to a SelectListener. selectAll rewrites all
 * flags and the map together, and updateGridSpan hands back the rows that are mapped. When
 * lockFlag is "1", taps are ignored, so the selection stays as built or as last set by selectAll.
 */
package com.prisator.partner.ui.wave.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListPhysnRpcBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PhysnSelectAdapter extends HeaderFooterAdapter<ListPhysnRpcBean.RowsBean, RecyclerView.ViewHolder>{
    /**
     * Keys are positions into dataList. Membership follows taps and selectAll: a tap that sets a
     * row's flag to true removes its position, and one that sets it to false adds it back.
     */
    Map<Integer,ListPhysnRpcBean.RowsBean> selectedRows=new ArrayMap<Integer,ListPhysnRpcBean.RowsBean>();
    String lockFlag;
    public PhysnSelectAdapter(List<ListPhysnRpcBean.RowsBean> data, Context context, String lockFlag1) {
        super(data, context);
        // Every position goes into the map whatever each row's flag holds, so a list of 5 rows
        // reports 5 selected until a tap or selectAll changes it.
        for (int i=0;i<data.size();i++){
            selectedRows.put(i, data.get(i));
        }
        this.lockFlag=lockFlag1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The header and footer types reuse the single headerView and footerView held by the base
     * adapter; every other view type inflates a device row.
     */
    public ItemHolder createHolder(ViewGroup parent, final int viewType) {

        if (viewType == typeFooter) {
            return new ItemHolder(footerView);
        } else if (viewType == typeHeader) {
            return new ItemHolder(headerView);
        } else {
            return new ItemHolder(inflate(R.layout.item_devicr_wave_list, parent));
        }
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, final int position) {
        bindItem( (ItemHolder) holder,position);
    }

    /**
     * The row's flag picks the icon: true shows the circle and false shows the tick. A bind status
     * of 1 shows the binding text in gold on the unbinding background, and any other value shows
     * the unbounded text in blue on the binding background.
     */
    public void bindItem( final ItemHolder holder, final int position) {
        final ListPhysnRpcBean.RowsBean row = (ListPhysnRpcBean.RowsBean) dataList.get(position);
        holder.checkIcon.setImageResource(row.isSelect()?R.mipmap.xzhhr_icon_circle:R.mipmap.xzhhr_icon_tick);
        holder.deviceNoText.setText(context.getString(R.string.device_no) + ":" + row.getPhysn());
        holder.deviceTypeText.setText(1==row.getBindStatus()?context.getString(R.string.binding):context.getString(R.string.unbounded));
        holder.deviceTypeText.setTextColor(1!=row.getBindStatus()?context.getResources().getColor(R.color.common_tv_blue):context.getResources().getColor(R.color.common_tv_glod));
        holder.deviceTypeText.setBackgroundResource(1!=row.getBindStatus()?R.mipmap.hhrsb_icon_binding:R.mipmap.hhrsb_icon_unbinding);
        // The listener captures the position this holder was bound at and uses it as the map key.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("1".equals(lockFlag)){//标记为"1"时不可更改选中状态
                    return;
                }
                // Example: with 10 rows all mapped, tapping position 3 sets its flag to true,
                // shows the circle, removes key 3 and calls the listener with (false, 9).
                row.setSelect(!row.isSelect());
                holder.checkIcon.setImageResource(row.isSelect()?R.mipmap.xzhhr_icon_circle:R.mipmap.xzhhr_icon_tick);
                if(row.isSelect()){
                    selectedRows.remove(position);}
                else{
                    selectedRows.put(position,row);
                }
                if (listener!=null){
                    // isAllSelect is true only when the map holds as many entries as dataList has
                    // rows.
                    listener.onSelectionChanged(selectedRows.size()==dataList.size(),selectedRows.size());
                }
            }
        });

    }

    /**
     * Receives whether every row is in the map and how many rows are.
     */
    public interface SelectListener{
        void onSelectionChanged(boolean isAllSelect,long selectNum);
    }
    SelectListener listener;
    public void setSelectListener(SelectListener listener){
        this.listener=listener;
    }
    /**
     * Passing true sets every flag to false and maps every position from 0 to size-1. Passing
     * false sets every flag to true and leaves the map empty. notifyDataSetChanged rebinds all
     * rows so the icons match the new flags.
     */
    public void selectAll(boolean isAllSelect){

        for (Object row:dataList){
            ((ListPhysnRpcBean.RowsBean) row).setSelect(!isAllSelect);
        }
        selectedRows.clear();
        if(isAllSelect){
            for (int i=0;i<dataList.size();i++){
                selectedRows.put(i,(ListPhysnRpcBean.RowsBean) dataList.get(i));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new list from the rows currently in selectedRows, read in the map's key order. It
     * is empty when nothing is mapped.
     */
    public ArrayList<ListPhysnRpcBean.RowsBean > updateGridSpan() {
        ArrayList<ListPhysnRpcBean.RowsBean > selected=new ArrayList<>();
        for (Integer pos:selectedRows.keySet()){
            selected.add(selectedRows.get(pos));
        }
        return selected;
    }

    /**
     * Looks the three child views up once, when the holder is created. A header or footer view
     * that lacks these ids gets null fields, because findViewById returns null for an id it cannot
     * find.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public TextView deviceNoText, deviceTypeText;

        public ItemHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        private void bindViews() {
            checkIcon = (ImageView) itemView.findViewById(R.id.tv_select);
            deviceNoText = (TextView) itemView.findViewById(R.id.tv_device_no);
            deviceTypeText = (TextView) itemView.findViewById(R.id.tv_device_type);
        }
    }
}
