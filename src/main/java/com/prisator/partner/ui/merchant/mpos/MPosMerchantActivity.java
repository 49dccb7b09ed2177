/*
 * Lists the user's MPOS merchants with pull-to-refresh, paging on scroll to the bottom, and popups
 * for sort order and merchant type. Every load calls the presenter's loadTradeStats with page,
 * merchantType and sortField; replies arrive in showTradeStats, which replaces the list for page 1
 * and appends later pages, or in onLoadFailed. popupMode records which popup is open, and it
 * decides both which options createPopupView builds and what a tap on item1 to item3 means in
 * onClick. Picking an option marks it, closes the popups and reloads from page 1. Tapping a
 * merchant opens its detail screen.
 */
package com.prisator.partner.ui.merchant.mpos;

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
import com.prisator.partner.bean.TradeStatListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.merchant.mpos.adapter.MPosMerchantAdapter;
import com.prisator.partner.ui.merchant.mpos.detail.MPosMerchantDetailActivity;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.widget.MyPopupWindow;

import java.util.ArrayList;

/**
 * 我的MPOS商户
 *
 */
public class MPosMerchantActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TradeStatContract.View2 {

    @BindView(R.id.merchant_num)
    TextView merchantNum;
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_direct_sales)
    TextView tvDirectSales;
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
    MPosMerchantAdapter adapter;

    /**
     * True only while a later page is being fetched; it blocks further loadMore calls from the
     * scroll listener and tells onLoadFailed to undo the page increment.
     */
    private boolean loading = false;
    /**
     * Last requested page; onRefresh sets it to 1, and it stays 0 only until the first refresh.
     */
    private int page = 0;
    private String merchantType = "0"; //0为自营和合伙人，1为自营，2为合伙人
    /**
     * Sent as the sort field; the sort popup sets it to regTime, thisMonthAmount or allAmount.
     */
    private String sortField = "regTime";

    /**
     * Each popup is built on first use and then reused, so its option views are created only at
     * that moment.
     */
    private MyPopupWindow sortPopup = null;
    private MyPopupWindow typePopup = null;
    private int popupMode = 0;  //0为全关闭，1为排序，2为类型

    /**
     * Option views of the sort popup; they stay null until createPopupView first builds that
     * popup.
     */
    private TextView regTimeOption;
    private TextView monthAmountOption;
    private TextView totalAmountOption;
    /**
     * Option views of the type popup, assigned the same way when the type popup is first built.
     */
    private TextView allOption;
    private TextView partnerOption;
    private TextView selfOption;
    /**
     * Tick placed on the selected option by selectOption.
     */
    private Drawable tickDrawable;


    // true时显示数量、排序和类型筛选
    private boolean showSortOptions = UserSession.getInstance().isUserFlagNotSix();
    /**
     * The list the adapter is created with, replaced on page 1; the item click listener reads the
     * tapped merchant from it.
     */
    private ArrayList<TradeStatListBean.RowsBean> merchants;

    @Override
    public void onLoadFailed() {
        // Only a failed later page rolls back. For example, if page 3 fails, page returns to 2 and
        // the next scroll to the bottom asks for 3 again. A failed refresh leaves page at 1
        // because onRefresh cleared loading.
        if (loading) {
            page--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showTradeStats(TradeStatListBean data) {

        ArrayList<TradeStatListBean.RowsBean> newMerchants = data.getRows();
        // The count shows the total reported by the response, not the number of rows received in
        // this page.
        merchantNum.setText(getString(R.string.active_user) + ": " + data.getTotal() + " 户");
        mSwipeRefreshLayout.setRefreshing(false);

        // Page 1 comes from onRefresh or a filter change, so its rows replace the list, toggle the
        // empty view and scroll back to the top.
        if (page == 1) {
            if (newMerchants == null || newMerchants.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
            merchants = newMerchants;
            adapter.setData(newMerchants);
            mRecyclerView.scrollToPosition(0);
        } else {
            // loading is cleared here when a later page succeeds, and by onLoadFailed when the
            // request fails.
            loading = false;
            // Later pages only append; the empty view keeps the state page 1 gave it.
            adapter.addAll(newMerchants);
        }
    }

    @Override
    public void start() {
    }

    @Override
    protected TradeStatContract.Presenter createPresenter() {
        return new TradeStatPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_merchant;
    }

    @Override
    public int getTitleResId() {

        return R.string.MPOS;
    }

    @Override
    public void initData() {
        merchants = new ArrayList<>();

        // The title bar's home icon becomes a search button that toHome opens.
        setHomeIcon(R.mipmap.hhrfr_icon_search);
        tv_empty.setText(R.string.no_mpos_merchant);
        iv_empty.setImageResource(R.mipmap.sh_icon_blank);
        // Without sort options only registration-time order is offered, so the label names its
        // direction, and the count and both filter labels are hidden.
        if (showSortOptions) {
            tvDefaultSort.setText("注册时间");
        } else {
            tvDefaultSort.setText("注册时间正序");
            merchantNum.setVisibility(View.GONE);
            tvDefaultSort.setVisibility(View.GONE);
            tvDirectSales.setVisibility(View.GONE);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
        initAdapter();
    }

    @Override
    public void initListener() {

        tickDrawable = getResources().getDrawable(R.mipmap.icon_tick_selected);
        // Bounds are set because setCompoundDrawables in selectOption does not measure the
        // drawable itself and draws nothing without them.
        tickDrawable.setBounds(0, 0, tickDrawable.getMinimumWidth(), tickDrawable.getMinimumHeight());
        // Starts the first load with the default type "0" and sort regTime.
        onRefresh();
    }

    // 类型和排序选项的点击事件
    @Override
    public void onClick(View v) {
        String typeText = null;
        String sortText = null;
        // Both popups reuse the ids item1 to item3, so popupMode decides whether a tap is a sort
        // or a type choice; it must still hold the value onViewClicked set when the popup opened.
        switch (v.getId()) {
            case R.id.item1:
                if (popupMode == 1) {
                    sortField = "regTime";
                    selectOption(regTimeOption);
                    if (showSortOptions) {
                        sortText = "注册时间";
                    } else {
                        sortText = "注册时间正序";
                    }
                } else {
                    merchantType = "0";
                    selectOption(allOption);
                    typeText = "全部";
                }
                break;

            case R.id.item2:
                if (popupMode == 1) {
                    if (showSortOptions) {
                        sortField = "thisMonthAmount";
                        selectOption(monthAmountOption);
                        sortText = "本月交易金额";

                    } else {
                        sortField = "thisMonthAmount";
                        selectOption(monthAmountOption);
                        sortText = "注册时间倒序";
                    }
                } else {
                    merchantType = "2";
                    selectOption(partnerOption);
                    typeText = "合伙人";
                }
                break;

            case R.id.item3:
                if (popupMode == 1) {
                    sortField = "allAmount";
                    selectOption(totalAmountOption);
                    sortText = "累计交易金额";
                } else {
                    merchantType = "1";
                    selectOption(selfOption);
                    typeText = "自营";
                }
                break;
        }
        // Only the label of the popup that was tapped is updated; the other label keeps its text.
        if (sortText != null) {
            tvDefaultSort.setText(sortText);
        }
        if (typeText != null) {
            tvDirectSales.setText(typeText);
        }


    }


    // 状态改变
    private void selectOption(TextView view) {
        // 重置
        if (popupMode == 1) {
            // All three options of the current popup are reset to the unselected colour with no
            // tick before the chosen one is marked.
            regTimeOption.setTextColor(getResources().getColor(R.color.light_black));
            regTimeOption.setCompoundDrawables(null, null, null, null);
            monthAmountOption.setTextColor(getResources().getColor(R.color.light_black));
            monthAmountOption.setCompoundDrawables(null, null, null, null);
            totalAmountOption.setTextColor(getResources().getColor(R.color.light_black));
            totalAmountOption.setCompoundDrawables(null, null, null, null);
        } else {
            allOption.setTextColor(getResources().getColor(R.color.light_black));
            allOption.setCompoundDrawables(null, null, null, null);
            partnerOption.setTextColor(getResources().getColor(R.color.light_black));
            partnerOption.setCompoundDrawables(null, null, null, null);
            selfOption.setTextColor(getResources().getColor(R.color.light_black));
            selfOption.setCompoundDrawables(null, null, null, null);

        }

        // 设置
        view.setTextColor(getResources().getColor(R.color.common_tv_blue));
        view.setCompoundDrawables(null, null, tickDrawable, null);

        //关闭popup
        dismissPopups();

        // Resetting popupMode means the next tap on either label opens its popup again instead of
        // being treated as a close.
        popupMode = 0;
        // Any change of sort or type restarts from page 1 with the new values.
        onRefresh();
    }


    @OnClick({R.id.tv_default_sort, R.id.tv_direct_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_default_sort:
                // Both popups are closed first, so only one is open at a time; a second tap on the
                // same label just closes it, as popupMode goes from 1 to 0.
                dismissPopups();
                if (popupMode != 1) {
                    // popupMode is set before showPopup because createPopupView reads it to decide
                    // which options to build.
                    popupMode = 1;
                    showPopup(popupMode);
                } else {
                    popupMode = 0;
                }
                break;
            case R.id.tv_direct_sales:
                dismissPopups();
                if (popupMode != 2) {
                    popupMode = 2;
                    showPopup(popupMode);
                } else {
                    popupMode = 0;
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so showTradeStats treats the reply as page 1, and clears loading so a
        // failed reply does not decrement page.
        loading = false;
        page = 1;
        ((TradeStatContract.Presenter) presenter).loadTradeStats("" + page, merchantType, sortField);
    }

    @Override
    public void toHome() {
        super.toHome();
        // Opens the search screen with the type string for MPOS merchants.
        SearchActivity.startWithType(this, " mpos_merchant");
    }

    private void showPopup(int mode) {
        MyPopupWindow popup;

        // Mode 1 is the sort popup; any other mode gets the type popup.
        if (mode == 1) {
            if (sortPopup == null) {
                // createPopupView runs only here, on first use, and it also assigns the option
                // fields that selectOption later resets.
                sortPopup = new MyPopupWindow(createPopupView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                sortPopup.setTouchable(true);
                sortPopup.setFocusable(false);
                sortPopup.setOutsideTouchable(true);
                sortPopup.setBackgroundDrawable(new ColorDrawable(0x77000000));
            }
            popup = sortPopup;
        } else {
            if (typePopup == null) {
                typePopup = new MyPopupWindow(createPopupView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                typePopup.setTouchable(true);
                typePopup.setFocusable(false);
                typePopup.setOutsideTouchable(true);
                typePopup.setBackgroundDrawable(new ColorDrawable(0x77000000));
            }
            popup = typePopup;
        }

        // Anchored just below the R.id.ll_select view.
        popup.showAsDropDown(findViewById(R.id.ll_select));
    }

    private void dismissPopups() {
        if (sortPopup != null && sortPopup.isShowing()) sortPopup.dismiss();
        if (typePopup != null && typePopup.isShowing()) typePopup.dismiss();
    }

    private View createPopupView() {
        View popupView = getLayoutInflater().inflate(R.layout.pop_merchant_item, null);
        TextView shadowView;
        // popupMode, set by onViewClicked just before this call, picks which set of option fields
        // is filled.
        if (popupMode == 1) {
            regTimeOption = (TextView) popupView.findViewById(R.id.item1);
            monthAmountOption = (TextView) popupView.findViewById(R.id.item2);
            totalAmountOption = (TextView) popupView.findViewById(R.id.item3);
            if (showSortOptions) {
                regTimeOption.setText("注册时间");
                monthAmountOption.setText("本月交易金额");
                totalAmountOption.setText("累计交易金额");
            } else {
                regTimeOption.setText("注册时间正序");
                monthAmountOption.setText("注册时间倒序");
                // Only two sort options exist in this mode; the third row is hidden but still gets
                // the click listener below.
                totalAmountOption.setVisibility(View.GONE);
            }
            regTimeOption.setOnClickListener(this);
            monthAmountOption.setOnClickListener(this);
            shadowView = totalAmountOption;
        } else {
            allOption = (TextView) popupView.findViewById(R.id.item1);
            partnerOption = (TextView) popupView.findViewById(R.id.item2);
            selfOption = (TextView) popupView.findViewById(R.id.item3);
            allOption.setText("全部");
            partnerOption.setText("合伙人");
            selfOption.setText("自营");
            allOption.setOnClickListener(this);
            partnerOption.setOnClickListener(this);
            shadowView = selfOption;
        }

        // shadowView is the third option of whichever popup was built, so all three rows end up
        // with this activity as their click listener.
        shadowView.setOnClickListener(this);
        // A touch that reaches the popup root rather than an option closes whichever popup is open
        // and resets popupMode without changing any filter.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (sortPopup != null && sortPopup.isShowing()) {
                    popupMode = 0;
                    sortPopup.dismiss();
                }
                if (typePopup != null && typePopup.isShowing()) {
                    popupMode = 0;
                    typePopup.dismiss();
                }
                return true;
            }
        });

        return popupView;
    }


    //recyclerView滚动到底部监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Records whether the latest scroll step moved down, so reaching the bottom while
        // scrolling up does not trigger paging.
        private boolean scrolledDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            int lastVisiblePosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            int visibleItemCount = manager.getChildCount();
            int lastItemPosition = manager.getItemCount() - 1;

            // Pages only when the list is idle and not already loading, with rows on screen, the
            // last item visible and a downward last scroll. Example: with 20 items,
            // lastItemPosition is 19; a fling down that stops with item 19 visible calls loadMore.
            if (!loading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisiblePosition == lastItemPosition) && scrolledDown) {
                loadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDown = dy > 0;
        }
    };

    private void initAdapter() {
        adapter = new MPosMerchantAdapter(merchants, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // The tapped position is used directly as an index into merchants.
                TradeStatListBean.RowsBean merchant = merchants.get(position);
                Intent i = new Intent(MPosMerchantActivity.this, MPosMerchantDetailActivity.class);
                i.putExtra("cid", merchant.getSystemCustomerId());
                i.putExtra("mno", merchant.getSystemMerchno());
                i.putExtra("allamount", merchant.getAllAmount());
                i.putExtra("monthamount", merchant.getThisMonthAmount());
                startActivity(i);
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    private void loadMore() {
        // loading is set before the request so the scroll listener cannot ask for another page
        // meanwhile; showTradeStats or onLoadFailed clears it again.
        loading = true;
        page++;
        // The pull-to-refresh spinner doubles as the load-more indicator.
        mSwipeRefreshLayout.setRefreshing(true);
        ((TradeStatContract.Presenter) presenter).loadTradeStats("" + page, merchantType, sortField);
    }
}
