/*
 * Shows a paged, pull-to-refresh list of notices and opens the detail screen for a tapped row.
 * onRefresh, also called once from initListener, loads page 1. Scrolling down to the last row
 * loads the next page. Replies reach showNotices or showError. pageIndex decides whether a reply
 * replaces the list or is appended, and isLoading blocks a second page request while one is
 * pending.
 */
package com.prisator.partner.ui.home.message.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.home.message.detail.MessageDetailActivity;

import java.util.ArrayList;

public class MessageCenterActivity extends BaseTitleActivity
        implements  SwipeRefreshLayout.OnRefreshListener, MessageCenterContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    MessageCenterAdapter adapter;
    /**
     * Set only while a next-page request is pending; pull-to-refresh never sets it.
     */
    private boolean isLoading = false;
    /**
     * Page last requested: 1 after onRefresh, and 0 only before the first refresh.
     */
    private int pageIndex = 0;
    private ArrayList<MessageCenterBean.RowsBean> rows;

    public static void start(Context context) {
        context.startActivity(new Intent(context,MessageCenterActivity.class));
    }

    /**
     * 加载更多
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Records whether the latest scroll moved down, so reaching the end by scrolling up does
        // not load more.
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Loads only when scrolling has stopped, nothing is pending and the list has children.
            // For example, with 20 items, a last visible position of 19 equals 20 - 1 and triggers
            // the next page.
            if (!isLoading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisibleItemPosition == totalItemCount - 1 && scrolledDown) {
                    loadNextPage();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }
    };

    private void initAdapter() {

        adapter = new MessageCenterAdapter(rows,this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int result) {

                // result is used as an index into rows.
                MessageCenterBean.RowsBean bean = rows.get(result);
                //跳转到详情页面
                MessageDetailActivity.start(MessageCenterActivity.this,
                        bean.getAutoId() + "",  // 消息ID
                        bean.getCreateTime(),   //创建的时间
                        bean.getTitle(),        //标题
                        bean.getContent(),      //正文
                        bean.getReadStatus());  //是否已经阅读（0 未阅读）
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载新的一页
     */
    private void loadNextPage() {
        // Set before the request so the scroll listener cannot start a duplicate while this one is
        // pending.
        isLoading = true;
        // Advanced before the call; showError takes it back if the page fails.
        pageIndex++;
        swipeRefreshLayout.setRefreshing(true);
        ((MessageCenterContract.Presenter) presenter).loadNotices(pageIndex+"");
    }

    protected MessageCenterContract.Presenter newPresenter() {
        return new MessageCenterPresenter(this,this);
    }

    @Override
    public void showNotices(MessageCenterBean bean) {

        // A reply that arrives once the activity is finishing is dropped before any view is
        // touched.
        if (isFinishing()) return;
        ArrayList<MessageCenterBean.RowsBean> rows = bean.getRows();

        swipeRefreshLayout.setRefreshing(false);
        // Any page after the first is appended and clears isLoading; the empty-state view keeps
        // its current state.
        if (pageIndex != 1) {//不是第一页
            isLoading = false;
            adapter.addAll(rows);
            return;
        }
        // Only page 1 decides the empty state: a null or empty list shows the empty view.
        if (rows == null || rows.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        }else{
            llEmpty.setVisibility(View.GONE);
        }

        // Page 1 replaces the whole list and scrolls back to the top, so a refresh after several
        // pages starts clean.
        this.rows = rows;
        adapter.setData(this.rows);
            recyclerView.scrollToPosition(0);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.msg_notice;
    }

    @Override
    public void initData() {
        rows = new ArrayList<>();
        tvEmpty.setText("暂无消息通知");

        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The listener casts the layout manager to LinearLayoutManager, so the one set just above
        // must stay that type.
        recyclerView.addOnScrollListener(scrollListener);
        initAdapter();
    }

    @Override
    public void initListener() {

        // The first page loads as soon as the screen is set up, without a pull.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_messagecenter;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String msg) {

        // A failed next page gives its page number back, so the next scroll asks for it again.
        swipeRefreshLayout.setRefreshing(false);
        // Example: page 3 fails, so pageIndex drops to 2 and the next scroll asks for 3 again. A
        // failed page 1 leaves pageIndex at 1.
        if (isLoading) {
            pageIndex--;
        }
        isLoading = false;
    }

    @Override
    public void onRefresh() {
        // Clearing isLoading and resetting to page 1 makes the reply replace the list instead of
        // being appended.
        isLoading = false;
        pageIndex = 1;
        ((MessageCenterContract.Presenter) presenter).loadNotices(pageIndex+"");
    }
}
