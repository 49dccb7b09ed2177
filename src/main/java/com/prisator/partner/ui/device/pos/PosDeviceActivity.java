/*
 * Screen that shows the user's own POS device totals in a list header and each child agent's
 * device counts below. initListener runs onRefresh, which sets pageIndex to 1 and asks the
 * presenter for both the stats and page 1. When the list rests on its last item after a downward
 * scroll, loadNextPage raises pageIndex and requests the next page. showChildList replaces the
 * rows for page 1 and appends them for later pages. onLoadFailed undoes a page bump. The loading
 * flag and pageIndex are shared by the scroll listener, refresh and the presenter callbacks.
 */
package com.prisator.partner.ui.device.pos;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.AgentDeviceStatBean;
import com.prisator.partner.bean.ChildAgentStatListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.device.list.DeviceListActivity;
import com.prisator.partner.ui.device.pos.adapter.PosDeviceAdapter;
import com.prisator.partner.ui.search.SearchActivity;

import java.util.ArrayList;

/**
 * PosDeviceActivity.java
 * 我的POS设备管理界面
 */
public class PosDeviceActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, DeviceContract.View2 {

    View headerView;
    private TextView searchText;
    private TextView deviceSumText;
    private TextView boundNumText;
    private LinearLayout deviceSumLayout;
    private LinearLayout boundNumLayout;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    PosDeviceAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * The rows read by the item click handler. This list is replaced whenever page 1 arrives.
     */
    private ArrayList<ChildAgentStatListBean.RowsBean> rows;
    /**
     * True while a next-page request is pending; it blocks further page loads from the scroll
     * listener.
     */
    private boolean loading = false;
    /**
     * Stays 0 until the first refresh. The value 1 marks the first page, which showChildList
     * treats as a full replacement.
     */
    private int pageIndex = 0;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * The activity is passed both as the contract view and as the Context used for toasts.
     */
    protected DeviceContract.Presenter newPresenter() {
        return new DevicePresenter(this, this);
    }


    private void initAdapter() {
        adapter = new PosDeviceAdapter(rows, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {//显示下级代理商的设备列表
                // The click position is used directly as an index into rows.
                ChildAgentStatListBean.RowsBean bean = rows.get(position);
                Intent intent = new Intent(PosDeviceActivity.this, DeviceListActivity.class);
                // Appending "" turns the id into a string; a null name becomes the text "null".
                intent.putExtra("userId", bean.getROOT_ID() + "");
                intent.putExtra("name", bean.getROOT_NAME() + "");
                // An empty bindStatus is sent here, while the bound-count header link passes "1".
                intent.putExtra("bindStatus", "");
                intent.putExtra("type", "pos");
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 上拉加载更多
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Remembers whether the most recent scroll moved down, so that an idle state after
        // scrolling up does not trigger a load.
        private boolean scrollingDown = false;

        @Override
        public void onScrollStateChanged
                (RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.LayoutManager layoutManager =
                    recyclerView.getLayoutManager();
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // A load needs all five conditions. For example, with totalItemCount 11, it fires only
            // when item 10 is the last visible one, the list is idle, the last scroll was downward
            // and no page is pending.
            if (!loading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == totalItemCount - 1 && scrollingDown) {

                loadNextPage(); //加载下一页
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrollingDown = dy > 0;
        }
    };

    private void initHeader() {
        // The header is inflated with no parent and is added to the adapter later, in initData.
        headerView = LayoutInflater.from(PosDeviceActivity.this).inflate(R.layout.item_posdevice_header, null);
        searchText = (TextView) headerView.findViewById(R.id.tv_search);
        deviceSumText = (TextView) headerView.findViewById(R.id.tv_device_sum);
        deviceSumLayout = (LinearLayout) headerView.findViewById(R.id.ll_device_sum);
        boundNumText = (TextView) headerView.findViewById(R.id.tv_bound_num);
        boundNumLayout = (LinearLayout) headerView.findViewById(R.id.ll_bound_num);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the same search type as toHome, passing the type string unchanged.
                SearchActivity.startWithType(PosDeviceActivity.this, " pos_device");
            }
        });
        deviceSumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //进入设备列表页面
                Intent intent = new Intent(PosDeviceActivity.this, DeviceListActivity.class);
                intent.putExtra("userId", UserSession.getInstance().getUserId());
                intent.putExtra("name", "我的设备");
                intent.putExtra("bindStatus", "");
                intent.putExtra("type", "mypos");
                startActivity(intent);
            }
        });
        boundNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {  //进入设备列表页面
                Intent intent = new Intent(PosDeviceActivity.this, DeviceListActivity.class);
                intent.putExtra("userId", UserSession.getInstance().getUserId());
                intent.putExtra("name", "我的设备");
                // bindStatus "1" differs from the "" sent by the device-sum link; both links pass
                // the session user id and type "mypos".
                intent.putExtra("bindStatus", "1");
                intent.putExtra("type", "mypos");
                startActivity(intent);
            }
        });
    }

    private void loadNextPage() {
        // The flag is set before the request so that a second idle event at the list end cannot
        // start a duplicate page load.
        loading = true;
        // The page number is bumped before the request and is rolled back in onLoadFailed on
        // failure, so a failed page is requested again on the next scroll.
        pageIndex++;
        // The refresh spinner doubles as the loading indicator for the next page, and both load
        // callbacks stop it.
        mSwipeRefreshLayout.setRefreshing(true);
        ((DeviceContract.Presenter) presenter).loadChildList(pageIndex + "");
    }


    @Override
    public int getTitleResId() {
        return R.string.eq_POS;
    }

    @Override
    public void initData() {
        // rows must exist before initAdapter, because the adapter and click handler use it. The
        // header is built and added only after the adapter exists.
        rows = new ArrayList<>();
        setHomeIcon(R.mipmap.hhrfr_icon_search);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        initAdapter();
        initHeader();
        adapter.addHeader(headerView);
    }

    @Override
    public void initListener() {
        // The first load reuses the pull-to-refresh path, so the first page and the stats arrive
        // the same way as on a manual refresh.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_device;
    }

    @Override
    public void showDeviceStat(AgentDeviceStatBean bean) {
        ll_content.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        // Missing data or an empty total shows "0台". The last character, the unit, is drawn at
        // 10dp; for "25台" the span covers index 2 to 3.
        spannableString.append((bean.getData() != null && !TextUtils.isEmpty(bean.getData().getTotalDeviceNum())) ? bean.getData().getTotalDeviceNum() + "台" : "0台");
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        deviceSumText.setText(spannableString);
        spannableString.clear();

        spannableString.append((bean.getData() != null && !TextUtils.isEmpty(bean.getData().getBindDeviceNum())) ? bean.getData().getBindDeviceNum() + "台" : "0台");
        spannableString.setSpan(new AbsoluteSizeSpan(10, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        boundNumText.setText(spannableString);
    }

    @Override
    public void showChildList(ChildAgentStatListBean bean) {
        ll_content.setVisibility(View.VISIBLE);
        ArrayList<ChildAgentStatListBean.RowsBean> list = bean.getRows();
        mSwipeRefreshLayout.setRefreshing(false);
        // Any page other than 1 is appended and clears loading. Page 1 does not need to clear it,
        // because onRefresh already set it to false.
        if (pageIndex != 1) {
            loading = false;
            adapter.addAll(list);
        } else {
            // rows is reassigned to the new list so that item clicks index the same list the
            // adapter now shows.
            rows = list;
            adapter.setData(rows);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadFailed() {
        // The page number is rolled back only when a next-page load was pending; for example, a
        // failed page 3 returns pageIndex to 2. A failed refresh leaves pageIndex at 1.
        if (loading) {
            pageIndex--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void start() {

    }

    @Override
    public void onRefresh() {
        // Resetting loading re-enables paging, and page 1 makes the response replace the list.
        loading = false;
        pageIndex = 1;
        ((DeviceContract.Presenter) presenter).loadDeviceStat();
        ((DeviceContract.Presenter) presenter).loadChildList(pageIndex + "");
    }

    @Override
    public void toHome() {
        // The home icon, which initData sets to a search icon, opens the search screen after the
        // base handling.
        super.toHome();
        SearchActivity.startWithType(PosDeviceActivity.this, " pos_device");
    }
}
