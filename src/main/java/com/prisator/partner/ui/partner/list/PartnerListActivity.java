/*
 * Shows the user's partners in a paged, pull-to-refresh list, sorted by a field picked from a
 * drop-down popup. The presenter fetches pages of 20 through requestList and answers with showList
 * or onLoadFailed. Page 1 replaces the list and toggles the empty placeholder, and later pages are
 * appended. page and isLoadingMore are shared between refresh, the scroll listener's loadMore and
 * those callbacks, and orderField is set before each refresh that uses it. Tapping a row opens the
 * partner's detail screen, and toHome opens the add-partner screen.
 */
package com.prisator.partner.ui.partner.list;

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
import com.prisator.partner.bean.PartnerListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter.SpaceItemDecoration;
import com.prisator.partner.ui.partner.add.AddPartnerActivity;
import com.prisator.partner.ui.partner.detail.PartnerDetailActivity;
import com.prisator.partner.ui.partner.list.adapter.PartnerListAdapter;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.widget.MyPopupWindow;

import java.util.ArrayList;

/**
 * description: 我的合伙人
 */
public class PartnerListActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, PartnerListContract.View2 {
    @BindView(R.id.tv_condition)
    TextView tvCondition;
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
     * The five sort options inside the popup. They stay null until initPopupWindow inflates it, so
     * selectOrderField works only after the popup exists.
     */
    private TextView byAddingTimeView, posMerchantsView, posProfitView, mposMerchantsView, mposProfitView;
    /**
     * True while a next-page request is in flight. It blocks further loadMore calls and tells
     * onLoadFailed whether to step the page back.
     */
    private boolean isLoadingMore = false;
    /**
     * Page last requested. onRefresh resets it to 1, and showList treats any other value as an
     * appended page.
     */
    private int page = 0;
    /**
     * Server sort key sent with every request; the default matches the by-adding-time option.
     */
    private String orderField = "root_create_time";
    PartnerListAdapter adapter;
    private Drawable tickDrawable;
    private MyPopupWindow popupWindow;
    /**
     * Read by the row click handler; replaced by the list from each page-1 response.
     */
    private ArrayList<PartnerListBean.RowsBean> rows;
    /**
     * Read once from the current session when the activity is constructed; decides whether the
     * profit sort options are shown.
     */
    private boolean isRootAgent = UserSession.getInstance().isUserFlagNotSix();

    @Override
    public int getTitleResId() {
        return R.string.my_partner;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void start() {
        // The home icon shows an add symbol, and toHome handles its action.
        setHomeIcon(R.mipmap.wdhhr_icon_add);

        rows = new ArrayList<>();
        tv_empty.setText(R.string.no_partner);
        iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        setupAdapter();
    }

    @Override
    public void initData() {
        tickDrawable = getResources().getDrawable(R.mipmap.icon_tick_selected);
        // Bounds must be set here because setCompoundDrawables, used in selectOrderField, does not
        // size the drawable itself.
        tickDrawable.setBounds(0, 0, tickDrawable.getMinimumWidth(), tickDrawable.getMinimumHeight());
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_list;
    }

    protected PartnerListContract.Presenter createPresenter() {
        return new PartnerListPresenter(this, this);
    }

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void showList(PartnerListBean bean) {
        // Responses that arrive after finish are ignored, so the views of a closing screen are not
        // touched.
        if (isFinishing()) {
            return;
        }
        ArrayList<PartnerListBean.RowsBean> rows = bean.getRows();
        mSwipeRefreshLayout.setRefreshing(false);
        // Any page other than 1 came from loadMore, so its rows are appended and the loading flag
        // is cleared; page 1 replaces the rows instead.
        if (page != 1) {
            isLoadingMore = false;
            adapter.addAll(rows);
        } else {
            // The placeholder shows when the first page is null or empty.
            if (rows != null && rows.size() != 0) {
                ll_empty.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
            PartnerListActivity.this.rows = rows;

            adapter.setData(rows);
            // After a refresh or a new sort, the list returns to the top.
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onLoadFailed() {
        if (isFinishing()) {
            return;
        }
        // Only a failed next-page load steps page back. For example, a failed request for page 3
        // returns page to 2, so the next scroll asks for 3 again. A failed refresh leaves page at
        // 1.
        if (isLoadingMore) {
            page--;
        }
        isLoadingMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first; the popup is not focusable, so the back key reaches the
        // activity.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void toHome() {
        startActivity(new Intent(this, AddPartnerActivity.class));
    }

    /**
     * Resets all five options to gray with no tick and marks the chosen one in blue with the tick.
     * It then refreshes from page 1 using the orderField the caller has already set.
     */
    private void selectOrderField(TextView textView) {
        byAddingTimeView.setTextColor(getResources().getColor(R.color.common_tv_gray));
        byAddingTimeView.setCompoundDrawables(null, null, null, null);
        posMerchantsView.setTextColor(getResources().getColor(R.color.common_tv_gray));
        posMerchantsView.setCompoundDrawables(null, null, null, null);
        posProfitView.setTextColor(getResources().getColor(R.color.common_tv_gray));
        posProfitView.setCompoundDrawables(null, null, null, null);
        mposMerchantsView.setTextColor(getResources().getColor(R.color.common_tv_gray));
        mposMerchantsView.setCompoundDrawables(null, null, null, null);
        mposProfitView.setTextColor(getResources().getColor(R.color.common_tv_gray));
        mposProfitView.setCompoundDrawables(null, null, null, null);

        textView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        textView.setCompoundDrawables(null, null, tickDrawable, null);
        onRefresh();
    }

    /**
     * 向下滑到底部并停止时加载下一页
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Direction of the most recent scroll step, read when scrolling stops.
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int childCount = layoutManager.getChildCount();
            int itemCount = layoutManager.getItemCount();
            // Loads the next page only when no load is running, rows exist, scrolling has stopped,
            // the last item is visible and the last movement was downward. For example, with 20
            // items the last visible position must be 19, since itemCount is decremented to 19
            // before the comparison.
            if (!isLoadingMore && childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem == --itemCount && scrolledDown) {
                loadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only a positive dy counts, so stopping after an upward drag does not load.
            scrolledDown = (dy > 0);
        }
    };

    /**
     * 显示筛选popup
     */
    private void showFilterPopup() {
        // The popup is built once, and the profit options are hidden for non-root users only at
        // that moment, based on isRootAgent.
        if (popupWindow == null) {
            initPopupWindow();
            if (!isRootAgent) {
                posProfitView.setVisibility(View.GONE);
                mposProfitView.setVisibility(View.GONE);
            }
        }
        popupWindow.showAsDropDown(findViewById(R.id.ll_select));
    }

    /**
     * 弹出初始化
     */
    private void initPopupWindow() {
        if (popupWindow == null) {
            View view = getLayoutInflater()
                    .inflate(R.layout.pop_partnerlist_orderfield, null);
            byAddingTimeView = view.findViewById(R.id.by_adding_time);
            posMerchantsView = view.findViewById(R.id.pos_number_of_merchants);
            posProfitView = view.findViewById(R.id.pos_accumulated_contribution_profit);
            mposMerchantsView = view.findViewById(R.id.mpos_number_of_merchants);
            mposProfitView = view.findViewById(R.id.mpos_accumulated_contribution_profit);
            byAddingTimeView.setOnClickListener(this);
            posMerchantsView.setOnClickListener(this);
            posProfitView.setOnClickListener(this);
            mposMerchantsView.setOnClickListener(this);
            mposProfitView.setOnClickListener(this);
            // The popup fills the screen, and its translucent background dims the list behind it.
            popupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
            // A touch on the popup's background that no sort option consumes dismisses the popup
            // and is consumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    popupWindow.dismiss();
                    return true;
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // A refresh cancels the load-more state and starts again at page 1 with 20 rows per page;
        // both numbers are sent as strings.
        isLoadingMore = false;
        page = 1;
        ((PartnerListContract.Presenter) presenter).requestList(orderField, "20", page + "");
    }

    /**
     * 条件框点击事件
     */
    @OnClick({R.id.tv_condition, R.id.tv_search})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                SearchActivity.startWithType(this," partner");
                break;
            case R.id.tv_condition:
                // The condition label toggles the popup open or closed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showFilterPopup();
                }
                break;
        }
    }

    /**
     * item选择后的点击事件，分别是条件框显示文字和对应orderField字段
     */
    @Override
    public void onClick(View v) {
        // Each option sets orderField before calling selectOrderField, because selectOrderField
        // refreshes with the current value.
        switch (v.getId()) {
            case R.id.by_adding_time:
                orderField = "root_create_time";
                selectOrderField(byAddingTimeView);
                tvCondition.setText(R.string.by_adding_time);
                break;
            case R.id.pos_number_of_merchants:
                orderField = "p_mernum";
                selectOrderField(posMerchantsView);
                tvCondition.setText(R.string.pos_number_of_merchants);
                break;
            case R.id.pos_accumulated_contribution_profit:
                orderField = "p_amount";
                selectOrderField(posProfitView);
                tvCondition.setText(R.string.pos_accumulated_contribution_profit);
                break;
            case R.id.mpos_number_of_merchants:
                // The mpos merchant-count option sends the mpos orderField "m_mernum".
                orderField = "m_mernum";
                tvCondition.setText(R.string.mpos_number_of_merchants);
                selectOrderField(mposMerchantsView);
                break;
            case R.id.mpos_accumulated_contribution_profit:
                orderField = "m_amount";
                tvCondition.setText(R.string.mpos_accumulated_contribution_profit);
                selectOrderField(mposProfitView);
                break;
            // Unknown ids return without dismissing the popup.
            default:
                return;
        }
        popupWindow.dismiss();
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        // The adapter starts with the empty list created in start and later receives data through
        // setData and addAll.
        adapter = new PartnerListAdapter(rows, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // The row is looked up in the rows field at click time, using the adapter position
                // passed in.
                PartnerListBean.RowsBean rowsBean = rows.get(position);
                Intent intent = new Intent(PartnerListActivity.this, PartnerDetailActivity.class);
                // ROOT_ID is turned into a string for the "subUserId" extra, and ROOT_NAME is
                // passed as "name".
                intent.putExtra("subUserId", rowsBean.getROOT_ID() + "");
                intent.putExtra("name", rowsBean.getROOT_NAME());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 加载下一页数据
     */
    private void loadMore() {
        isLoadingMore = true;
        // The page is advanced before the request, and onLoadFailed steps it back if the request
        // fails.
        page++;
        // Shows the refresh spinner while the next page loads; showList or onLoadFailed turns it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);
        ((PartnerListContract.Presenter) presenter).requestList(orderField, "20", page + "");
    }

}
