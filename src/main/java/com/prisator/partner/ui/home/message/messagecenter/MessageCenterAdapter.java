/*
 * Adapts the notice rows for a RecyclerView on top of HeaderFooterAdapter, which asks onCreateItem
 * for holders and onBindItem to fill item rows. The header and footer view types reuse the base's
 * headerView and footerView. Every other type inflates one notice row, and binding marks an unread
 * row with an icon and a darker title.
 */
package com.prisator.partner.ui.home.message.messagecenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.utils.DateUtils;

import java.util.List;

/**
 * 消息中心adpter
 */

public class MessageCenterAdapter extends HeaderFooterAdapter<MessageCenterBean.RowsBean, RecyclerView.ViewHolder> {

    /**
     * dataList is a raw List, and bindItem casts its elements to RowsBean, so it must hold only
     * those rows.
     */
    public MessageCenterAdapter(List dataList, Context context) {
        super(dataList, context);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Header and footer get holders around the base's existing views; only ordinary rows are
        // inflated anew.
        if (viewType == typeFooter) {
            return new ViewHolder(footerView);
        } else if (viewType == typeHeader){
            return new ViewHolder(headerView);
        }

        return new ViewHolder(inflate(R.layout.item_msg_center_list,parent));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {

        // position indexes dataList directly, so it must already exclude any header row.
        MessageCenterBean.RowsBean item = (MessageCenterBean.RowsBean) dataList.get(position);
        //未阅读状态时显示标识
        holder.icon.setVisibility("0".equals(item.getReadStatus()) ? View.VISIBLE : View.GONE);
        // A readStatus of "0" marks a row unread: the icon shows and the title is black. Any other
        // value, including null, hides the icon and turns the title gray.
        holder.title.setTextColor(context.getResources().getColor("0".equals(item.getReadStatus()) ? R.color.black : R.color.common_tv_gray));
        // The same creation time fills two views, each through a different DateUtils formatter.
        holder.date.setText(DateUtils.formatDateMinute(item.getCreateTime()));
        holder.msgDate.setText(DateUtils.formatDate(item.getCreateTime()));
        holder.title.setText(item.getTitle());
        //将HTML内容转变为text格式
        holder.content.setText(Html.fromHtml(item.getContent()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItem(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView date;
        public ImageView icon;
        public TextView title;
        public TextView msgDate;
        public TextView content;
        public TextView detail;

        public ViewHolder(View itemView) {
            super(itemView);
            bindViews();
        }

        /**
         * Finds every child view once per holder, so bindItem needs no view lookups.
         */
        private void bindViews(){

            date = (TextView) itemView.findViewById(R.id.tv_date);
            icon = (ImageView) itemView.findViewById(R.id.iv_msg);
            title = (TextView) itemView.findViewById(R.id.tv_msg_title);
            msgDate = (TextView) itemView.findViewById(R.id.tv_msg_date);
            content = (TextView) itemView.findViewById(R.id.tv_msg_content);
            detail = (TextView) itemView.findViewById(R.id.tv_msg_detail);
        }
    }
}
