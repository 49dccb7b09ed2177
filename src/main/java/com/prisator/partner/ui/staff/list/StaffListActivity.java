/*
 * Shows a paged, sortable list of staff with pull-to-refresh, a sort-option popup, search and an
 * add button. The activity keeps the paging state (pageIndex, loading) and the current sortField,
 * and asks StaffListPresenter for pages. The presenter answers through showStaffList or
 * onLoadFailed. A refresh or a change of sort restarts at page 1 and replaces the list. Reaching
 * the end of the list while scrolling down requests the next page and appends it. Tapping a row
 * opens the staff detail screen for that row's user id.
 */
package com.prisator.partner.ui.staff.list;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.StaffListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.ui.staff.add.AddStaffActivity;
import com.prisator.partner.ui.staff.detail.StaffDetailActivity;
import com.prisator.partner.ui.staff.list.adapter.StaffListAdapter;
import com.prisator.partner.widget.MyPopupWindow;

import java.util.ArrayList;

public class StaffListActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, StaffListContract.View2 {
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Created on the first tap of the condition label. The option TextViews below are only set
     * once it exists, so code that touches them must run after initPopupWindow.
     */
    private MyPopupWindow sortPopup;
    private TextView sortByAddingTime;
    private TextView sortPosAgentCount;
    private TextView sortPosMerchantCount;
    private TextView sortMposMerchantCount;
    private TextView sortMposProfit;
    /**
     * Tick drawn to the right of the selected sort option. Its bounds are set in initListener
     * because setCompoundDrawables draws a drawable at its own bounds, which start empty.
     */
    private Drawable checkedIcon;
    /**
     * Order field sent with every page request. It starts as the value that the popup's
     * adding-time option selects.
     */
    String sortField = "createTime";

    /**
     * True only while a next-page request is outstanding. It blocks further scroll-triggered loads
     * and tells onLoadFailed to roll pageIndex back.
     */
    private boolean loading = false;
    /**
     * 1-based number of the last page requested. onRefresh resets it to 1 and loadNextPage
     * increments it.
     */
    private int pageIndex = 0;

    StaffListAdapter adapter;
    /**
     * Rows of the last page-1 response. Item clicks read user ids from this list by adapter
     * position.
     */
    private ArrayList<StaffListBean.RowsBean> staffRows;


    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.staff_management;
    }

    @Override
    public void initData() {
        setHomeIcon(R.mipmap.wdhhr_icon_add);
        // Created before setupRecyclerView runs below, so the adapter starts with an empty list
        // rather than null.
        staffRows = new ArrayList<>();
        tv_empty.setText(R.string.no_staff);
        iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
        tvSearch.setText("搜索员工");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Drives loading of further pages; see scrollListener.
        mRecyclerView.addOnScrollListener(scrollListener);
        setupRecyclerView();
    }

    @Override
    public void initListener() {
        checkedIcon = getResources().getDrawable(R.mipmap.icon_tick_selected);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
        // Initial load of page 1 in the default adding-time order.
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createStaffListPresenter();
    }

    /**
     * createPresenter hands this to the base class, and onRefresh and loadNextPage cast presenter
     * back to StaffListContract.Presenter, so an override must return that interface.
     */
    protected StaffListContract.Presenter createStaffListPresenter() {
        return new StaffListPresenter(this, this);
    }

    @OnClick({R.id.tv_condition, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The condition label toggles the popup: a tap while it is showing closes it.
            case R.id.tv_condition:
                if (sortPopup != null && sortPopup.isShowing()) {
                    sortPopup.dismiss();
                } else {
                    showSortPopup();
                }
                break;
            case R.id.tv_search:
                SearchActivity.startWithType(this, "staff");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The popup is built non-focusable, so the back key reaches the activity. Closing an open
        // popup here keeps back from leaving the screen.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles taps on the popup's sort options. Each case sets sortField before selectSortOption
     * because that call reloads page 1 with the current sortField. Reversing the order would fetch
     * with the previous order. Example: tapping the adding-time option sets createTime, ticks that
     * option, relabels the condition text and refreshes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.by_adding_time:
                sortField = "createTime";
                selectSortOption(sortByAddingTime);
                tvCondition.setText("按添加时间");
                break;
            case R.id.pos_number_of_merchants:
                sortField = "agentNum";
                selectSortOption(sortPosAgentCount);
                tvCondition.setText("累积发展合伙人");
                break;
            case R.id.pos_accumulated_contribution_profit:
                sortField = "merNum";
                selectSortOption(sortPosMerchantCount);
                tvCondition.setText("累积发展商户");
                break;
            case R.id.mpos_number_of_merchants:
                sortField = "monthProfit";
                tvCondition.setText("本月贡献收益");
                selectSortOption(sortMposMerchantCount);
                break;
            // Clicks from any other view leave the popup open.
            default:
                return;
        }
        sortPopup.dismiss();
    }


    /**
     * Restarts paging. Clearing loading means a failure of this request will not decrement
     * pageIndex, and pageIndex 1 makes showStaffList replace rather than append. The page goes out
     * as a string, e.g. "1".
     */
    @Override
    public void onRefresh() {
        loading = false;
        pageIndex = 1;
        ((StaffListContract.Presenter) presenter).loadStaffList("" + pageIndex, sortField);
    }

    /**
     * 高亮选中的排序项并刷新列表
     *
     * @param selectedView 选中的排序项
     */
    private void selectSortOption(TextView selectedView) {
        // Resets all five options, including the hidden fifth, to gray with no tick, so exactly
        // one option ends up highlighted. Reached only from popup taps, so the option fields are
        // set.
        sortByAddingTime.setTextColor(getResources().getColor(R.color.common_tv_gray));
        sortByAddingTime.setCompoundDrawables(null, null, null, null);
        sortPosAgentCount.setTextColor(getResources().getColor(R.color.common_tv_gray));
        sortPosAgentCount.setCompoundDrawables(null, null, null, null);
        sortPosMerchantCount.setTextColor(getResources().getColor(R.color.common_tv_gray));
        sortPosMerchantCount.setCompoundDrawables(null, null, null, null);
        sortMposMerchantCount.setTextColor(getResources().getColor(R.color.common_tv_gray));
        sortMposMerchantCount.setCompoundDrawables(null, null, null, null);
        sortMposProfit.setTextColor(getResources().getColor(R.color.common_tv_gray));
        sortMposProfit.setCompoundDrawables(null, null, null, null);

        selectedView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selectedView.setCompoundDrawables(null, null, checkedIcon, null);
        // Reloads from page 1 with the new sortField.
        onRefresh();
    }


    /**
     * 显示条件筛选菜单，首次使用时创建
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            initPopupWindow();
        }
        // Drops down beneath the ll_select row of the activity layout.
        sortPopup.showAsDropDown(findViewById(R.id.ll_select));

    }

    /**
     * Inflates the sort menu, wires its four visible options to this activity's onClick and hides
     * the fifth. The window fills the screen over a translucent backdrop.
     */
    private void initPopupWindow() {
        if (sortPopup == null) {
            View popupLayout = getLayoutInflater().inflate(R.layout.pop_partnerlist_orderfield, null);
            sortByAddingTime = popupLayout.findViewById(R.id.by_adding_time);
            sortPosAgentCount = popupLayout.findViewById(R.id.pos_number_of_merchants);
            sortPosMerchantCount = popupLayout.findViewById(R.id.pos_accumulated_contribution_profit);
            sortMposMerchantCount = popupLayout.findViewById(R.id.mpos_number_of_merchants);
            sortMposProfit = popupLayout.findViewById(R.id.mpos_accumulated_contribution_profit);

            sortByAddingTime.setOnClickListener(this);
            sortPosAgentCount.setOnClickListener(this);
            sortPosMerchantCount.setOnClickListener(this);
            sortMposMerchantCount.setOnClickListener(this);
            sortMposProfit.setVisibility(View.GONE);

            sortByAddingTime.setText("按添加时间");
            sortPosAgentCount.setText("累积发展合伙人");
            sortPosMerchantCount.setText("累积发展商户");
            sortMposMerchantCount.setText("本月贡献收益");

            sortPopup = new MyPopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // 设置弹出窗体可点击
            sortPopup.setTouchable(true);
            // Not focusable, so key events, back included, go to the activity (see onBackPressed).
            sortPopup.setFocusable(false);
            // 设置点击窗体区域，弹窗不消失
            sortPopup.setOutsideTouchable(false);
            sortPopup.setBackgroundDrawable(new ColorDrawable(0x77000000));

            // The popup root consumes every touch that no option takes, so taps on the backdrop
            // are swallowed and do not close the popup.
            popupLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * Requests the page after pageIndex. Setting loading first stops the scroll listener from
     * firing again until showStaffList or onLoadFailed clears it.
     */
    private void loadNextPage() {
        loading = true;
        pageIndex++;
        mSwipeRefreshLayout.setRefreshing(true);// 手动加载数据时显示加载菊花
        ((StaffListContract.Presenter) presenter).loadStaffList("" + pageIndex, sortField);
    }

    /**
     * Undoes loadNextPage's increment so the same page is asked for on the next scroll. Example:
     * with page 1 shown, a failed load of page 2 puts pageIndex back to 1, and the next
     * end-of-list scroll requests 2 again. After a failed refresh, loading is already false and
     * pageIndex stays 1.
     */
    @Override
    public void onLoadFailed() {
        if (loading) {
            pageIndex--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showStaffList(StaffListBean staffListBean) {
        ArrayList<StaffListBean.RowsBean> rows = staffListBean.getRows();
        mSwipeRefreshLayout.setRefreshing(false);
        // Pages after the first are appended. Page 1, from a refresh or sort change, replaces the
        // list, updates the empty view and scrolls to the top.
        if (pageIndex != 1) {
            loading = false;
            adapter.addAll(rows);
        } else {
            // A null or empty first page shows the empty-state view.
            if (rows != null && rows.size() != 0) {
                ll_empty.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
            staffRows = rows;
            adapter.setData(rows);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 设置列表适配器和事件
     */
    private void setupRecyclerView() {
        adapter = new StaffListAdapter(staffRows, this);
        // Looks up the row in staffRows by adapter position and passes its user id as the staffId
        // extra.
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(final int position) {
                startActivity(new Intent(StaffListActivity.this, StaffDetailActivity.class).putExtra("staffId", staffRows.get(position).getUserId()));
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Calls loadNextPage when scrolling comes to rest with the last item visible and the latest
     * scroll moving downward. Example: with 10 rows loaded, totalItemCount is 10, so the check
     * needs lastVisibleItem == 9.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private boolean scrolledDown = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Records only the direction of the most recent scroll step.
            scrolledDown = dy > 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            int lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            int visibleItemCount = lm.getChildCount();
            int totalItemCount = lm.getItemCount();

            // visibleItemCount > 0 keeps an empty list from matching. In that case lastVisibleItem
            // is -1 and totalItemCount - 1 is also -1.
            if (!loading && visibleItemCount > 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && scrolledDown) {
                loadNextPage();
            }
        }
    };

    /**
     * initData sets the add icon as the home icon; this opens the add-staff screen.
     */
    @Override
    public void toHome() {
        startActivity(new Intent(this, AddStaffActivity.class));
    }
}
