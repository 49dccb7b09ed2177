/*
 * Screen that shows the user's direct MPOS device totals in a header and a paged list of
 * child-agent statistics below it. initData builds the list, adapter and header, and initListener
 * starts the first load through onRefresh. onRefresh resets paging to page 1 and asks the
 * presenter for both the totals and the first page. Results come back through showDeviceStat and
 * showChildAgentList, and onLoadFailed rolls paging back. isLoading and pageIndex are shared by
 * the scroll listener, refresh and callbacks, and taps open DeviceListActivity with filter extras.
 */
package com.prisator.partner.ui.device.mpos;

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
import com.prisator.partner.ui.device.mpos.adapter.DeviceStatAdapter;
import com.prisator.partner.ui.search.SearchActivity;

import java.util.ArrayList;

/**
 * mpos直属设备
 */

public class MPosDeviceActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, MPosDeviceContract.MPosDeviceView {
    /**
     * Made visible whenever either the totals or a list page arrives.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;


    View headerView;
    DeviceStatAdapter adapter;
    /**
     * Row clicks read positions from this list; a page-1 response replaces it with the response's
     * own rows.
     */
    private ArrayList<ChildAgentStatListBean.RowsBean> deviceRows;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView searchText;
    private TextView deviceSumText;
    private TextView boundNumText;
    private TextView activateNumText;
    /**
     * True only while a next-page request is in flight, which stops scrolling from firing another;
     * cleared by refresh, failure or an arriving later page.
     */
    private boolean isLoading = false;
    /**
     * Last page requested, counted from 1; it stays 0 until the first refresh.
     */
    private int pageIndex = 0;
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set from the latest onScrolled delta, so an idle event loads more only after the user
        // dragged downward.
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView view, int scrollState) {
            super.onScrollStateChanged(view, scrollState);
            int lastItem;
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            lastItem = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = view.getLayoutManager().getItemCount();

            // The pre-decrement turns the count into the last index: with 21 items, the load fires
            // when position 20 is the last visible one and the list is idle.
            if (!isLoading && visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && (lastItem ==
                    --totalItemCount) && scrolledDown) {
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }
    };

    private void setupRecyclerView() {

        adapter = new DeviceStatAdapter(deviceRows, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // The click position is used as a direct index into deviceRows.
                ChildAgentStatListBean.RowsBean adapterData = deviceRows.get(position);
                Intent intent = new Intent(MPosDeviceActivity.this, DeviceListActivity.class);
                // Concatenating with "" makes both extras strings, and a null id or name becomes
                // the text "null".
                intent.putExtra("userId", "" + adapterData.getROOT_ID());
                intent.putExtra("name", "" + adapterData.getROOT_NAME());
                intent.putExtra("bindStatus", "");
                intent.putExtra("type", "mpos");
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);


    }

    private void setupHeader() {
        // Inflating with a null parent means layout_ attributes on the header's root element are
        // not applied.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_mposdevice_header, null);
        searchText = (TextView) headerView.findViewById(R.id.tv_search);
        deviceSumText = (TextView) headerView.findViewById(R.id.tv_device_sum);
        final LinearLayout llDeviceSum = (LinearLayout) headerView.findViewById(R.id.ll_device_sum);
        boundNumText = (TextView) headerView.findViewById(R.id.tv_bound_num);
        final LinearLayout llBoundNum = (LinearLayout) headerView.findViewById(R.id.ll_bound_num);
        activateNumText = (TextView) headerView.findViewById(R.id.tv_activate_num);
        final LinearLayout llActivateNum = (LinearLayout) headerView.findViewById(R.id.ll_activate_num);

        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.startWithType(MPosDeviceActivity.this, " mpos_device");
            }
        });

        //我的设备
        llDeviceSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three header tiles all open the current user's own device list with type
                // "mympos"; only the filter extras differ.
                Intent intent = new Intent(MPosDeviceActivity.this, DeviceListActivity.class);
                intent.putExtra("userId", UserSession.getInstance().getUserId());
                intent.putExtra("name", "我的设备");
                intent.putExtra("bindStatus", "");
                intent.putExtra("type", "mympos");
                startActivity(intent);
            }
        });
        //已绑定
        llBoundNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MPosDeviceActivity.this, DeviceListActivity.class);
                intent.putExtra("userId", UserSession.getInstance().getUserId());
                intent.putExtra("name", "我的设备");
                // Bind status "1" limits the list to bound devices.
                intent.putExtra("bindStatus", "1");
                intent.putExtra("type", "mympos");
                startActivity(intent);
            }
        });
        //已激活
        llActivateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MPosDeviceActivity.this, DeviceListActivity.class);
                intent.putExtra("userId", UserSession.getInstance().getUserId());
                intent.putExtra("name", "我的设备");
                intent.putExtra("bindStatus", "");
                // Activation is filtered through a separate activateStatus extra, while bindStatus
                // is left empty.
                intent.putExtra("activateStatus", "1");
                intent.putExtra("type", "mympos");
                startActivity(intent);
            }
        });

    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // isLoading is set before the request so further idle scroll events cannot ask again.
        // pageIndex is increased up front and undone by onLoadFailed.
        isLoading = true;
        pageIndex++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((MPosDeviceContract.MPosDevicePresenter) presenter).loadChildAgentList("" + pageIndex);
    }

    protected MPosDeviceContract.MPosDevicePresenter createMposPresenter() {
        // The activity serves as both the view and the Context for the presenter.
        return new MPosDevicePresenterImpl(this, this);
    }

    @Override
    public void start() {

    }


    @Override
    public int getTitleResId() {
        return R.string.eq_MPOS;
    }

    @Override
    public void initData() {
        // The list must exist before setupRecyclerView hands it to the adapter, and setupHeader
        // must run before addHeader, because headerView is null until then.
        deviceRows = new ArrayList<>();
        setHomeIcon(R.mipmap.hhrfr_icon_search);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        setupRecyclerView();
        setupHeader();
        adapter.addHeader(headerView);
    }

    @Override
    public void initListener() {
        // The stat and page-1 responses write into the adapter and header views, so initData must
        // already have run when they arrive.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_device;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createMposPresenter();
    }

    @Override
    public void onLoadFailed() {
        // Only a failed next page is rolled back, so a failed refresh keeps page 1. For example,
        // if page 3 fails, pageIndex returns to 2 and the next scroll asks for page 3 again.
        if (isLoading) {
            pageIndex--;
        }
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDeviceStat(AgentDeviceStatBean bean) {
        ll_content.setVisibility(View.VISIBLE);
        // One builder is reused for all three counts; clear() removes both the text and the spans
        // before the next count is appended.
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        // Null data or an empty count shows "0台". "15" becomes "15台", and the span below covers
        // only the final unit character, from index 2 to 3.
        String totalDeviceNum = bean.getData() == null || TextUtils.isEmpty(bean.getData().getTotalDeviceNum())
                ? "0台" : bean.getData().getTotalDeviceNum() + "台";
        builder.append(totalDeviceNum);
        // The true flag makes 10 a dip size, so the unit character shrinks the same way on every
        // screen density.
        builder.setSpan(new AbsoluteSizeSpan(10, true), builder.length() - 1, builder.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        deviceSumText.setText(builder);
        builder.clear();

        String bindDeviceNum = bean.getData() == null || TextUtils.isEmpty(bean.getData().getBindDeviceNum()) ? "0台"
                : bean.getData().getBindDeviceNum() + "台";
        builder.append(bindDeviceNum);
        builder.setSpan(new AbsoluteSizeSpan(10, true), builder.length() - 1, builder.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        boundNumText.setText(builder);
        builder.clear();


        String actDeviceNum = bean.getData() == null || TextUtils.isEmpty(bean.getData().getActDeviceNum()) ? "0台" :
                bean.getData().getActDeviceNum() + "台";
        builder.append(actDeviceNum);
        builder.setSpan(new AbsoluteSizeSpan(10, true), builder.length() - 1, builder.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        activateNumText.setText(builder);

    }

    @Override
    public void showChildAgentList(ChildAgentStatListBean bean) {
        ArrayList<ChildAgentStatListBean.RowsBean> rows = bean.getRows();
        ll_content.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 1 means a refresh: the list is replaced and scrolled to the top. Later pages are
        // appended and clear isLoading so the next scroll can load again.
        if (pageIndex == 1) {
            deviceRows = rows;
            adapter.setData(rows);
            mRecyclerView.scrollToPosition(0);
        } else {
            isLoading = false;
            adapter.addAll(rows);
        }

    }

    @Override
    public void onRefresh() {
        // Refresh drops any pending next-page state; the totals and list requests are sent
        // independently and can return in either order.
        isLoading = false;
        pageIndex = 1;
        ((MPosDeviceContract.MPosDevicePresenter) presenter).loadDeviceStat();
        ((MPosDeviceContract.MPosDevicePresenter) presenter).loadChildAgentList("" + pageIndex);
    }

    @Override
    public void toHome() {
        super.toHome();
        // Uses the same search type string as the header search box.
        SearchActivity.startWithType(this, " mpos_device");
    }
}
