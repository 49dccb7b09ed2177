/*
 * Base RecyclerView adapter that wraps a data list with at most one header view and one footer
 * view. The header sits at position 0, the footer at the last position, and data rows between
 * them, so the data index is the position minus one when a header exists. Subclasses build every
 * holder in onCreateItem and fill data rows in onBindItem using the data index. Under a
 * GridLayoutManager, the header and footer rows take the full span, and clicks on data rows are
 * reported to a ResultCallback with the data index.
 */
package com.prisator.partner.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisator.partner.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderFooterAdapter<T, TVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<TVH> {
    public List<T> dataList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * 尾部view
     */
    public View footerView;
    /**
     * 头部view
     */
    public View headerView;
    /**
     * View type codes that getItemViewType returns and onCreateItem receives; they must stay
     * distinct so each position maps to exactly one type.
     */
    public int typeItem = 1000;
    public int typeHeader = 1001;
    public int typeFooter = 1002;
    /**
     * Receives the data index of a clicked row, with the header excluded; while it is null, clicks
     * are ignored.
     */
    ResultCallback itemClickListener;
    public Context context;

    public HeaderFooterAdapter(List<T> list, Context context) {
        // Keeps the caller's list reference rather than a copy, so a later addAll also changes the
        // list that was passed in.
        dataList = list;
        this.context = context;

    }

    /**
     * 添加头部 --- 网格视图的头部需要宽度占满(spanCount)
     */
    public void addHeader(View view) {
        if (hasHeader()) {
            throw new IllegalStateException("hearview has already exists!");
        }

        //设置头部的布局参数
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        headerView = view;
        // Refreshes the span lookup before notifying, so the new position 0 already spans the full
        // grid row; this does nothing until the adapter is attached.
        updateGridSpan();
        notifyItemInserted(0);
    }

    /**
     * item点击事件监听
     */
    public void setOnItemClickListener(ResultCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 追加数据集
     */
    public void addAll(List<T> collection) {
        dataList.addAll(collection);
        notifyDataSetChanged();
    }

    /**
     * 是否有页脚View
     */
    public boolean hasFooter() {
        return footerView != null;
    }

    /**
     * item布局
     */
    public abstract TVH onCreateItem(ViewGroup parent, int viewType);

    /**
     * 更新网格布局的跨度 --- 网格视图的头部/尾部需要宽度占满
     */
    private void updateGridSpan() {
        // Before onAttachedToRecyclerView has stored a view there is no layout manager to adjust;
        // attaching calls this method again.
        if (recyclerView == null) {
            return;
        }

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager
                    .getSpanSizeLookup();
            // Installs a new lookup where header and footer positions take every span and all
            // other positions take one. Example: with spanCount 3 and a header, position 0 takes 3
            // spans and positions 1 to 3 share the next row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position) || isFooterPosition(position)) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    /**
     * 添加尾部 ---- 网格视图的尾部需要占满
     */
    public void addFooter(View view) {
        if (hasFooter()) {
            throw new IllegalStateException("footerView has already exists!");
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        footerView = view;
        updateGridSpan();
        // footerView is already set here, so getItemCount counts it and the last index is the
        // footer. Example: 3 data items plus a header give a count of 5, so the footer is inserted
        // at 4.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 填充布局，不附加到root
     */
    public View inflate(int resId, ViewGroup root) {
        return LayoutInflater.from(context).inflate(resId, root, false);
    }

    /**
     * 设置数据集
     */
    public void setData(List<T> list) {
        // Replaces the list reference; passing null leaves only the header and footer rows.
        dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus one each for the header and the footer; a null list
        // counts as zero.
        int count = (dataList == null ? 0 : dataList.size());

        if (footerView != null) {
            count++;
        }
        if (headerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return typeHeader;
        }
        if (isFooterPosition(position)) {
            return typeFooter;
        }
        return typeItem;
    }

    /**
     * 当前位置是否为尾部
     */
    private boolean isFooterPosition(int position) {
        return hasFooter() && position == getItemCount() - 1;
    }

    /**
     * header 的存在性
     */
    private boolean hasHeader() {
        return headerView != null;
    }

    /**
     * 是否为头部
     */
    private boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        try {
            // Stores only the first RecyclerView this adapter is attached to, and later
            // attachments keep that one, although the span update still runs each time. Exceptions
            // are printed and swallowed.
            if (this.recyclerView == null && this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
            updateGridSpan();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 视图绑定
     */
    public abstract void onBindItem(TVH holder, int position);

    @Override
    public void onBindViewHolder(TVH holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }

        final int realPosition;
        if (hasHeader()) {
            // Shift past the header: with a header present, position 3 is data index 2.
            realPosition = position - 1;
        } else {
            realPosition = position;
        }
        // A new listener is set on every bind and captures realPosition, so the reported index is
        // the one from bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onResult(realPosition);
                }
            }
        });
        onBindItem(holder, realPosition);
    }

    @Override
    public TVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three view types reach onCreateItem, so a subclass must check viewType and return
        // holders that wrap headerView or footerView for the header and footer types.
        if (viewType == typeFooter) {
            return onCreateItem(parent, viewType);
        }
        if (viewType == typeHeader) {
            return onCreateItem(parent, viewType);
        }
        return onCreateItem(parent, viewType);
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int topSpace = 0;

        public SpaceItemDecoration(int topSpace) {
            this.topSpace = topSpace;
        }

        /**
         * Puts topSpace pixels above every row, header and footer included, and no offset on the
         * other sides.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            outRect.left = 0;
            outRect.top = topSpace;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }
}
