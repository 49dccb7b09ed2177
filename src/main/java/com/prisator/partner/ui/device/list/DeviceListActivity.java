/*
 * Shows a paged list of devices for the user id passed in, filtered by a set of type codes chosen
 * from the "type" extra, a bind-status choice made in a drop-down popup, and an optional
 * serial-number range typed into an inline panel. Each filter change goes through onRefresh, which
 * resets to page 1 and hands every current filter field to the presenter's queryDevices; scrolling
 * to the last row while idle asks for the next page instead. The presenter answers through
 * onListLoaded, which replaces the list on page 1 and appends on later pages, or through
 * onLoadFailed, which rolls the page number back. The loading flag and pageIndex are shared by the
 * scroll listener, the refresh path and both callbacks, so they have to change together. Tapping a
 * row opens the detail screen with that row's fields.
 */
package com.prisator.partner.ui.device.list;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListPartnerDetailRpcBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.device.detail.DeviceDetailActivity;
import com.prisator.partner.ui.device.list.adapter.DeviceListAdapter;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.utils.ToastUtils;
import com.prisator.partner.widget.MyPopupWindow;

import java.util.ArrayList;

import org.json.JSONArray;

public class DeviceListActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DeviceListContract.DeviceListView {


    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_device_section)
    TextView tvDeviceSection;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.merchant_num)
    TextView merchantNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    /**
     * Empty means no bind filter; the popup rows set "", "1" or "2", and the first value comes
     * from the "bindStatus" extra.
     */
    private String bindStatus = "";  //绑定状态
    /** Empty string lists every device; "1" only activated ones, when the screen is opened so. */
    private String activateStatus = "";
    private String userId;
    /**
     * True only while a request started by loadNextPage is pending; it stops the scroll listener
     * from asking again and tells onLoadFailed to undo the page increment.
     */
    private boolean loading = false;
    /**
     * Page number of the latest request, starting at 1: onRefresh sets it to 1, loadNextPage adds
     * one, and a failed next-page load takes one away. onListLoaded reads it to decide between
     * replacing and appending.
     */
    private int pageIndex = 0;
    /**
     * Built on the first showFilterPopup call and reused after that.
     */
    private MyPopupWindow popupWindow = null;
    /**
     * The three popup rows are assigned in showFilterPopup, so they stay null until the popup is
     * first shown; tvSearch is the range panel's search button.
     */
    private TextView filterAll, filterBound, filterUnbound, tvSearch;

    private EditText startPhysnEdit, endPhysnEdit;
    /**
     * Serial range sent with every query, where empty strings mean no range; the panel's search
     * button sets it, and closing the panel clears it.
     */
    private String startPhysn = "", endPhysn = "";
    /**
     * Marker drawn at the right end of the selected popup row; setCompoundDrawables needs the
     * bounds that initListener sets on it.
     */
    private Drawable tickDrawable;
    private String deviceType;
    private String partnerName;
    /**
     * Inline serial-range panel; while it is visible, back or opening the popup closes it and
     * drops the range.
     */
    LinearLayout popLayout;
    /**
     * Type codes sent as a JSON array with every query; the null checks in initListener and
     * onResume build it once from deviceType.
     */
    private JSONArray typeFilters;

    /**
     * Passes this activity both as the view that receives results and as the Context the presenter
     * uses for requests and toasts.
     */
    protected DeviceListContract.DeviceListPresenter newPresenter() {
        return new DeviceListPresenterImpl(this, this);
    }


    /**
     * Calls loadNextPage when scrolling settles with the last adapter item visible, after a
     * downward move, with at least one child on screen and no next-page load pending.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set from the sign of the latest onScrolled delta, so a settle at the bottom after an
        // upward or zero move loads nothing.
        private boolean scrolledDown = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The cast relies on the LinearLayoutManager set in initData.
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int visibleCount = layoutManager.getChildCount();
            int totalCount = layoutManager.getItemCount();
            // With 20 items in the adapter, totalCount is 20, so the load fires only once item 19
            // is the last visible one.
            if (!loading && visibleCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem
                    == totalCount - 1 && scrolledDown) {
                loadNextPage();
            }
        }
    };
    /**
     * Replaced by the page-1 rows in onListLoaded; the row click looks items up in it by position.
     */
    private ArrayList<ListPartnerDetailRpcBean.RowsBean> rows;
    DeviceListAdapter adapter;


    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        // Zero: the title text is set from the "name" extra in initData instead.
        return 0;
    }

    /**
     * Reads the launch extras into the query fields, prepares the empty-state view and the list,
     * and creates the adapter over an empty list; no request is sent here.
     */
    @Override
    public void initData() {
        popLayout = findViewById(R.id.ll_pop);
        startPhysnEdit = findViewById(R.id.ed_start);
        endPhysnEdit = findViewById(R.id.ed_end);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        partnerName = intent.getStringExtra("name");
        deviceType = intent.getStringExtra("type");
        bindStatus = intent.getStringExtra("bindStatus");
        // Without this extra, activateStatus keeps its empty default.
        if (intent.hasExtra("activateStatus")) {
            activateStatus = intent.getStringExtra("activateStatus");
        }

        setTitleText(partnerName);

        tvEmpty.setText(R.string.no_device);
        ivEmpty.setImageResource(R.mipmap.jjjl_icon_blank);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);

        rows = new ArrayList<>();
        initAdapter();
    }

    /**
     * Prepares the tick marker and the type filter, then sends the first page-1 query.
     */
    @Override
    public void initListener() {

        tickDrawable = getResources().getDrawable(R.mipmap.icon_tick_selected);
        tickDrawable.setBounds(0, 0, tickDrawable.getMinimumWidth(), tickDrawable.getMinimumHeight());
        if (typeFilters == null) {
            typeFilters = new JSONArray();
            // Any deviceType other than "pos" or "mypos", null included, gets the second code set,
            // because equals is called on the literal.
            if ("pos".equals(deviceType) || "mypos".equals(deviceType)) {
                typeFilters.put("7");
                typeFilters.put("8");
                typeFilters.put("9");
                typeFilters.put("310");
            } else {
                typeFilters.put("1");
                typeFilters.put("2");
                typeFilters.put("3");
                typeFilters.put("4");
                typeFilters.put("5");
                typeFilters.put("110");
            }
        }
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Back closes the open popup first, then the range panel, which drops the range and reloads;
     * only when neither is open does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if ((popupWindow != null && popupWindow.isShowing())) {
            popupWindow.dismiss();
        } else if (popLayout.getVisibility() == View.VISIBLE) {
            startPhysn = "";
            endPhysn = "";
            onRefresh();
            popLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shared handler for the three popup rows and the range search button; a popup row sets
     * bindStatus and the header label, then selectFilter restyles the rows, closes the popup and
     * reloads.
     */
    @Override
    public void onClick(View v) {
        TextView selectedTextView = null;
        switch (v.getId()) {
            case R.id.item1:
                bindStatus = "";
                tvDefaultSort.setText("\u5168\u90e8");
                selectedTextView = filterAll;
                break;
            case R.id.tv_search:
                startPhysn = startPhysnEdit.getText().toString();
                endPhysn = endPhysnEdit.getText().toString();
                // Both ends of the range are needed; if either is empty a toast is shown and no
                // query is sent.
                if (TextUtils.isEmpty(startPhysn) || TextUtils.isEmpty(endPhysn)) {
                    ToastUtils.showToast(this, getString(R.string.input_device_num));
                    return;
                }
                onRefresh();
                break;

            case R.id.item2:
                bindStatus = "1";
                tvDefaultSort.setText("\u5df2\u7ed1\u5b9a");
                selectedTextView = filterBound;
                break;
            case R.id.item3:
                bindStatus = "2";
                tvDefaultSort.setText("\u672a\u7ed1\u5b9a");
                selectedTextView = filterUnbound;
                break;
            default:
                break;
        }
        if (selectedTextView != null) {
            selectFilter(selectedTextView);
        }

    }

    /**
     * Resets all three rows to the plain colour with no marker, marks the chosen one in blue with
     * the tick, then closes any open popup and sends a page-1 query with the new bindStatus.
     */
    private void selectFilter(TextView filter) {
        filterAll.setTextColor(getResources().getColor(R.color.light_black));
        filterAll.setCompoundDrawables(null, null, null, null);
        filterBound.setTextColor(getResources().getColor(R.color.light_black));
        filterBound.setCompoundDrawables(null, null, null, null);
        filterUnbound.setTextColor(getResources().getColor(R.color.light_black));
        filterUnbound.setCompoundDrawables(null, null, null, null);
        filter.setTextColor(getResources().getColor(R.color.common_tv_blue));
        filter.setCompoundDrawables(null, null, tickDrawable, null);
        dismissPopups();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing the flag lets a refresh override a next-page load still in flight; the
        // activation filter stays the one the screen was opened with.
        loading = false;
        // onListLoaded treats page 1 as a replacement of the whole list, not an append.
        pageIndex = 1;
        ((DeviceListContract.DeviceListPresenter) presenter).queryDevices(userId, startPhysn, endPhysn, typeFilters, activateStatus, bindStatus, pageIndex + "",deviceType);
    }


    /**
     * Builds the type filter if initListener has not yet done so, then reloads page 1, so coming
     * back from the detail or search screen shows fresh data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (typeFilters == null) {
            typeFilters = new JSONArray();
            if ("pos".equals(deviceType)||"mypos".equals(deviceType)) {
                typeFilters.put("7");
                typeFilters.put("8");
                typeFilters.put("9");
                typeFilters.put("310");
            } else {
                typeFilters.put("1");
                typeFilters.put("2");
                typeFilters.put("3");
                typeFilters.put("4");
                typeFilters.put("5");
                typeFilters.put("110");
            }
        }
        onRefresh();
    }

    /**
     * The sort header toggles the bind-status popup; the section header opens the search screen
     * for this user and device type.
     */
    @OnClick({R.id.tv_default_sort, R.id.tv_device_section})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_default_sort:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Closing the range panel first also clears its range before the popup opens.
                    dismissPopups();
                    showFilterPopup();
                }
                break;
            case R.id.tv_device_section:
                SearchActivity.startDevice(this, userId,deviceType);
                break;
        }
    }



    /**
     * A row tap opens DeviceDetailActivity with the tapped row's fields, plus this screen's userId
     * and its deviceType under the "actType" key.
     */
    private void initAdapter() {
        adapter = new DeviceListAdapter(rows, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int i) {
                ListPartnerDetailRpcBean.RowsBean rowsBean = rows.get(i);
                Intent intent = new Intent(DeviceListActivity.this, DeviceDetailActivity.class);
                intent.putExtra("physn", rowsBean.getPhysn());
                intent.putExtra("userId", userId);
                intent.putExtra("bindTime", rowsBean.getBindTime());
                intent.putExtra("status", rowsBean.getStatus());
                intent.putExtra("bindStatus", rowsBean.getBindStatus());
                intent.putExtra("type", rowsBean.getType());
                intent.putExtra("actType", deviceType);
                intent.putExtra("rate", rowsBean.getRate());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The flag is set before the request so the scroll listener cannot fire again, and pageIndex
     * is advanced now and undone in onLoadFailed on failure: from page 2 the request asks for page
     * 3, and a failure sets it back to 2.
     */
    private void loadNextPage() {
        loading = true;
        pageIndex++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((DeviceListContract.DeviceListPresenter) presenter).queryDevices(userId, startPhysn, endPhysn, typeFilters, activateStatus, bindStatus, pageIndex + "", deviceType);
    }

    /**
     * Builds the popup once and marks the row matching bindStatus ("1" the bound row, "2" the
     * unbound row, anything else the all row); on later opens the marking left by selectFilter
     * stays. Each call shows it below the select bar.
     */
    private void showFilterPopup() {
        if (popupWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_merchant_item, null);

            filterAll = contentView.findViewById(R.id.item1);
            filterBound = contentView.findViewById(R.id.item2);
            filterUnbound = contentView.findViewById(R.id.item3);

            filterAll.setText("\u5168\u90e8");
            filterBound.setText("\u5df2\u7ed1\u5b9a");
            filterUnbound.setText("\u672a\u7ed1\u5b9a");

            filterAll.setOnClickListener(this);
            filterBound.setOnClickListener(this);
            filterUnbound.setOnClickListener(this);

            TextView selectedFilter;

            filterAll.setTextColor(getResources().getColor(R.color.light_black));
            filterAll.setCompoundDrawables(null, null, null, null);
            filterBound.setTextColor(getResources().getColor(R.color.light_black));
            filterBound.setCompoundDrawables(null, null, null, null);
            filterUnbound.setTextColor(getResources().getColor(R.color.light_black));
            filterUnbound.setCompoundDrawables(null, null, null, null);

            if ("1".equals(bindStatus)) {
                selectedFilter = filterBound;
                filterBound.setTextColor(getResources().getColor(R.color.common_tv_blue));
            } else if ("2".equals(bindStatus)) {
                selectedFilter = filterUnbound;
                filterUnbound.setTextColor(getResources().getColor(R.color.common_tv_blue));
            } else {
                selectedFilter = filterAll;
                filterAll.setTextColor(getResources().getColor(R.color.common_tv_blue));
            }
            selectedFilter.setCompoundDrawables(null, null, tickDrawable, null);

            // Consuming every touch on the content keeps taps on its empty area from reaching the
            // views behind it, while the rows still get their own clicks.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            popupWindow = new MyPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            // As a non-focusable window it leaves the back key to onBackPressed, which dismisses
            // it.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            // The popup fills the parent, so this semi-transparent black background dims the list
            // below the drop-down.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));

        }
        popupWindow.showAsDropDown(findViewById(R.id.ll_select));
    }


    /**
     * Closes whichever of the popup and the range panel is open; the range is cleared before
     * onRefresh so the reload is sent without it.
     */
    private void dismissPopups() {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (popLayout.getVisibility() == View.VISIBLE) {
            startPhysn = "";
            endPhysn = "";
            onRefresh();
            popLayout.setVisibility(View.GONE);
        }


    }


    /**
     * Only a failed next-page load rolls pageIndex back; a failed refresh keeps page 1. The flag
     * is cleared either way, so a later scroll can retry.
     */
    @Override
    public void onLoadFailed() {
        if (loading) {
            pageIndex--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The count line shows the total reported by the server, not the number of rows held here.
     */
    @Override
    public void onListLoaded(ListPartnerDetailRpcBean bean) {
        merchantNum.setText(getString(R.string.current_results) + ":" + bean.getTotal());
        ArrayList<ListPartnerDetailRpcBean.RowsBean> queryList = bean.getRows();
        mSwipeRefreshLayout.setRefreshing(false);
        // loading is cleared only here for later pages, because onRefresh already cleared it for
        // page 1.
        if (pageIndex != 1) {
            loading = false;
            adapter.addAll(queryList);
        } else {
            // The empty view changes only on page 1, so an empty later page leaves the shown list
            // as it is.
            if (queryList == null || queryList.size() == 0) {
                llEmpty.setVisibility(View.VISIBLE);
            } else {
                llEmpty.setVisibility(View.GONE);
            }
            rows = queryList;
            adapter.setData(queryList);
            // Scrolls to the top so a refreshed or re-filtered list starts from its first row.
            mRecyclerView.scrollToPosition(0);
        }
    }


}
