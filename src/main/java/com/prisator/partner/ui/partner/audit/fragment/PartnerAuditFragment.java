/*
 * Shows one tab of partner applications as a paged list, with pull-to-refresh and load-more on
 * scroll. The list type comes from the "type" argument and is sent with each page number to the
 * presenter's loadList. The presenter answers through showList on success or hideRefreshing on
 * failure. The fields pageIndex and loading are shared by the scroll listener, loadNextPage,
 * showList, hideRefreshing and onRefresh, and they keep only one load-more request going at a
 * time. Page 1 replaces the list, and each higher page is appended to it.
 */
package com.prisator.partner.ui.partner.audit.fragment;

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
import com.prisator.partner.bean.ToAuditAgentListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.partner.audit.detail.ApplyForDetailActivity;
import com.prisator.partner.ui.partner.audit.list2.AuditListAdapter;

import java.util.ArrayList;

public class PartnerAuditFragment extends BaseMvpFragment<PartnerAuditFragmentContract.PartnerAuditFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, PartnerAuditFragmentContract.PartnerAuditFragmentView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    AuditListAdapter adapter;

    /**
     * Default value only; initViews overwrites it from the "type" argument, and it is sent as the
     * request's handleFlag.
     */
    private String type = "0";//0表示代处理，1表示已处理
    /**
     * True while a load-more request is pending. It stops the scroll listener from starting
     * another request, and it tells hideRefreshing to roll pageIndex back.
     */
    private boolean loading = false;
    /**
     * Starts at 0, and onRefresh sets it to 1 before any list is shown, so load-more pages begin
     * at 2.
     */
    private int pageIndex = 0;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Holds only the direction of the most recent onScrolled call, so a load fires after a
        // downward scroll and not after an upward one.
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The cast relies on the LinearLayoutManager set in initViews.
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Fires when scrolling stops with the final item visible. With 20 items,
            // totalItemCount is pre-decremented to 19, so position 19 must be the last visible
            // one; the decrement changes only this local copy.
            if (!loading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == --totalItemCount && scrolledDown) {
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }
    };

    private ArrayList<ToAuditAgentListBean.RowsBean> rowList;

    private void initAdapter() {
        adapter = new AuditListAdapter(rowList, getActivity());
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // Looks up the clicked row in rowList by adapter position and passes its user id
                // and status on as strings.
                ToAuditAgentListBean.RowsBean item = rowList.get(position);

                Intent intent = new Intent(getActivity(), ApplyForDetailActivity.class);
                intent.putExtra("subUserId",item.getUserId()+"" );
                intent.putExtra("createTime",item.getCreateTime());
                intent.putExtra("status",item.getStatus()+"" );

                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The page number goes up before the request. If the request fails, hideRefreshing gives it
     * back and clears loading, so the next scroll asks for the same page.
     */
    private void loadNextPage() {
        loading = true;
        pageIndex++;
        // The spinner is turned on here because no swipe gesture started this load.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.loadList(pageIndex + "", type);
    }

    @Override
    protected void initViews() {
        // Requires arguments with a "type" entry, which PartnerAuditActivity supplies for both
        // tabs.
        type = getArguments().getString("type");
        rowList = new ArrayList<>();
        tv_empty.setText(R.string.no_apply_for_record);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(scrollListener);
        initAdapter();
    }

    @Override
    public void showList(ToAuditAgentListBean bean) {
        mSwipeRefreshLayout.setRefreshing(false);
        ArrayList<ToAuditAgentListBean.RowsBean> list = bean.getRows();
        mSwipeRefreshLayout.setRefreshing(false);


        // Page 1 comes from onRefresh. It replaces rowList and the adapter data and scrolls back
        // to the top. The empty view is updated only here, so an empty later page leaves it as it
        // was.
        if (pageIndex == 1) {
            if (list == null || list.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
            rowList = list;
            adapter.setData(list);
            mRecyclerView.scrollToPosition(0);
        } else {
            // Clearing loading ends the load-more cycle started by loadNextPage, so the next
            // scroll to the bottom can fetch another page.
            loading = false;
            adapter.addAll(list);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work_order;
    }

    @Override
    public void hideRefreshing() {
        // A failed refresh has loading cleared, so pageIndex stays at 1. For example, if page 3
        // fails, pageIndex goes back to 2.
        if (loading) {
            pageIndex--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected PartnerAuditFragmentContract.PartnerAuditFragmentPresenter createPresenter() {
        return new PartnerAuditFragmentPresenterImpl(this, attachedActivity);
    }

    @Override
    public void onRefresh() {
        // Clearing loading means a later failure does not step pageIndex below 1. The swipe
        // gesture itself shows the spinner.
        loading = false;
        pageIndex = 1;
        presenter.loadList(pageIndex + "", type);
    }

    @Override
    public void start() {

    }


    @Override
    protected void initData() {
        onRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so pages appended before leaving are
        // replaced by the first page.
        onRefresh();
    }
}
