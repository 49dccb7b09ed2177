/*
 * Shows a paged list of profit-share records for one month, filtered by business type. On startup
 * it asks the presenter for the rule list, whose physnType codes decide which type filters exist,
 * and for page 1 of the selected month. Results come back through showRuleList, showShareProfits
 * and onLoadFailed. Pull-to-refresh, a newly picked date and a newly chosen filter all go through
 * onRefresh, which restarts at page 1, while scrolling to the bottom requests the next page. Every
 * request is built from pageIndex, isLoading, busiType and selectedDate, and each response adjusts
 * them.
 */
package com.prisator.partner.ui.home.shareprofit;

import android.content.Context;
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

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.MyProfitRuleListBean;
import com.prisator.partner.bean.ShareProfitBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter.SpaceItemDecoration;
import com.prisator.partner.ui.home.shareprofit.adapter.ShareProfitAdapter;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.TimePickerHelper;
import com.prisator.partner.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view and as the click listener for the options in the filter popup.
 */
public class ShareProfitActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, ShareProfitContract.View2 {
    private MyPopupWindow popupWindow;
    private TextView tvAllType;
    private TextView tvPosMerchants;
    private TextView tvPosProfit;
    private TextView tvMposMerchants;
    private TextView tvMposProfit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Drawable checkedDrawable;
    /**
     * Backing list handed to the adapter; each page-1 response replaces it with that response's
     * rows.
     */
    private ArrayList<ShareProfitBean.RowsBean> shareProfitRows;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    ShareProfitAdapter adapter;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;
    /**
     * Set by showRuleList when the rule list holds a matching physnType and never reset to false.
     * Together they decide whether the condition button opens the popup and which options it
     * shows.
     */
    private boolean hasPosType;
    private boolean hasLishuaType;
    private boolean hasMposType;
    private boolean hasJjType;


    /**
     * No extras are passed, so the screen opens on all types and the current month.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShareProfitActivity.class);
        context.startActivity(intent);
    }

    private TimePickerView datePicker;
    @BindView(R.id.tv_condition)
    TextView tvCondition;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    /**
     * Month whose records are requested; initListener sets it to the current time and each date
     * picked replaces it.
     */
    private Date selectedDate;
    @BindView(R.id.iv_select_date)
    ImageView iv_select_date;

    @Override
    public void initData() {
        shareProfitRows = new ArrayList<>();
        setHomeIcon(R.mipmap.hhrfr_icon_search);
        // A picked date becomes the query month at once, updates the date label and reloads from
        // page 1 with the current filter.
        datePicker = TimePickerHelper.getInstance().showTimePicker(this, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                setDateText(DateUtils.formatChineseYearMonth(selectedDate));
                onRefresh();
            }

        });
        tv_empty.setText(R.string.no_partner);
        iv_empty.setImageResource(R.mipmap.wdhhr_icon_blank);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The scroll listener drives paging and casts the layout manager to LinearLayoutManager,
        // so the manager set just above must stay linear.
        mRecyclerView.addOnScrollListener(scrollListener);
        setupAdapter();
    }

    /**
     * Resets all five options to gray with no tick, then marks the chosen one blue with the tick
     * icon and reloads page 1. Callers must set busiType first, because onRefresh reads it
     * straight away.
     */
    private void selectFilter(TextView textView) {
        tvAllType.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvAllType.setCompoundDrawables(null, null, null, null);
        tvPosMerchants.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvPosMerchants.setCompoundDrawables(null, null, null, null);
        tvPosProfit.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvPosProfit.setCompoundDrawables(null, null, null, null);
        tvMposMerchants.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvMposMerchants.setCompoundDrawables(null, null, null, null);
        tvMposProfit.setTextColor(getResources().getColor(R.color.common_tv_gray));
        tvMposProfit.setCompoundDrawables(null, null, null, null);
        textView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        textView.setCompoundDrawables(null, null, checkedDrawable, null);
        onRefresh();
    }

    private void setupAdapter() {
        adapter = new ShareProfitAdapter(shareProfitRows, this);
        // Item clicks are accepted but trigger nothing.
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the popup on first use and anchors it below ll_select.
     */
    private void showFilterPopup() {
        if (popupWindow == null) {
            initFilterPopup();
        }
        popupWindow.showAsDropDown(findViewById(R.id.ll_select));
    }

    /**
     * Inflates the options once and caches the popup. The type flags are read only here, so
     * rule-list results that arrive after the first opening don't change which options are shown.
     */
    private void initFilterPopup() {
        if (popupWindow != null) {
            return;
        }
        View popView = getLayoutInflater().inflate(R.layout.pop_partnerlist_orderfield, null);
        tvAllType = (TextView) popView.findViewById(R.id.by_adding_time);
        tvPosMerchants = (TextView) popView.findViewById(R.id.pos_number_of_merchants);
        tvPosProfit = (TextView) popView.findViewById(R.id.pos_accumulated_contribution_profit);
        tvMposMerchants = (TextView) popView.findViewById(R.id.mpos_number_of_merchants);
        tvMposProfit = (TextView) popView.findViewById(R.id.mpos_accumulated_contribution_profit);
        tvAllType.setOnClickListener(this);
        tvPosMerchants.setOnClickListener(this);
        tvPosProfit.setOnClickListener(this);
        tvMposMerchants.setOnClickListener(this);
        tvMposProfit.setOnClickListener(this);

        tvAllType.setText(R.string.all_type);
        tvPosMerchants.setText(R.string.lishua);
        tvPosProfit.setText(R.string.pos);
        tvMposMerchants.setText(R.string.lishua_merchants);
        tvMposProfit.setText(R.string.jj);

        // Each option's visibility follows the flag of its own type: the second option uses
        // hasLishuaType, the third hasPosType, the fourth hasMposType and the fifth hasJjType.
        // The "all" option is always visible.
        tvAllType.setVisibility(View.VISIBLE);
        tvPosMerchants.setVisibility(hasLishuaType ? View.VISIBLE : View.GONE);
        tvPosProfit.setVisibility(hasPosType ? View.VISIBLE : View.GONE);
        tvMposMerchants.setVisibility(hasMposType ? View.VISIBLE : View.GONE);
        tvMposProfit.setVisibility(hasJjType ? View.VISIBLE : View.GONE);
        popupWindow = new MyPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        // Not focusable, so the back key still reaches the activity, and onBackPressed closes the
        // popup itself.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x77000000));
        // Consumes every touch that reaches the popup's root view, so only the option views react
        // to taps.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void initListener() {
        // Sets the default month and tick icon, then fires the rule-list request and the page-1
        // request one after the other. Both are asynchronous, so page 1 may arrive before
        // showRuleList.
        selectedDate = Calendar.getInstance().getTime();
        checkedDrawable = getResources().getDrawable(R.mipmap.icon_tick_selected);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // fixed here, once, to the drawable's minimum size.
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
        ((ShareProfitContract.Presenter) presenter).loadRuleList();
        setDateText(DateUtils.formatChineseYearMonth(selectedDate));
        onRefresh();
    }

    /**
     * isLoading is true only while a next-page request is pending. It blocks further loads
     * triggered by scrolling and tells onLoadFailed to roll pageIndex back.
     */
    private boolean isLoading = false;
    private int pageIndex = 0;
    /**
     * Empty means no busiType field is sent, which the popup uses for all types.
     */
    private String busiType = "";

    // Loads the next page once the list has been scrolled down to its last item
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Direction of the latest scroll delta, so settling at the bottom loads a page only after
        // a downward scroll.
        private boolean isScrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Example: with 20 rows loaded, a load starts when scrolling settles with position 19
            // visible, the last delta pointed downward and no next-page request is pending.
            if (!isLoading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && isScrollingDown) {
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isScrollingDown = dy > 0;
        }
    };


    /**
     * Advances pageIndex before the request, e.g. from 1 to 2. showShareProfits or onLoadFailed
     * undo the step when the page comes back empty or the request fails.
     */
    private void loadNextPage() {
        isLoading = true;
        pageIndex++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((ShareProfitContract.Presenter) presenter).loadShareProfits(busiType, pageIndex + "", selectedDate);
    }

    protected ShareProfitContract.Presenter createContractPresenter() {
        return new ShareProfitPresenter(this, this);
    }

    /**
     * Maps each rule's physnType onto one type flag: "1" to "5" set hasPosType, "7", "8", "9" and
     * "310" set hasLishuaType, "110" sets hasMposType and "jj" sets hasJjType. Other codes are
     * ignored.
     */
    @Override
    public void showRuleList(MyProfitRuleListBean ruleListBean) {
        List<MyProfitRuleListBean.RowsBean> rowsBeans = ruleListBean.getRows();
        for (int i = 0; i < rowsBeans.size(); i++) {
            MyProfitRuleListBean.RowsBean rowsBean = rowsBeans.get(i);
            if ("1".equals(rowsBean.getPhysnType()) ||
                    "2".equals(rowsBean.getPhysnType()) ||
                    "3".equals(rowsBean.getPhysnType()) ||
                    "4".equals(rowsBean.getPhysnType()) ||
                    "5".equals(rowsBean.getPhysnType())) {
                hasPosType = true;
            } else if ("7".equals(rowsBean.getPhysnType()) ||
                    "8".equals(rowsBean.getPhysnType()) ||
                    "9".equals(rowsBean.getPhysnType()) ||
                    "310".equals(rowsBean.getPhysnType())) {
                hasLishuaType = true;
            } else if ("110".equals(rowsBean.getPhysnType())) {
                hasMposType = true;
            } else if ("jj".equals(rowsBean.getPhysnType())) {
                hasJjType = true;
            }
        }
    }

    /**
     * A page other than 1 is appended and ends the pending load. If that page is empty, pageIndex
     * steps back, so the next bottom scroll asks for the same page again: an empty page 3 leaves
     * pageIndex at 2, and the next load requests 3. Page 1 replaces the list, toggles the empty
     * view and scrolls to the top.
     */
    @Override
    public void showShareProfits(ShareProfitBean result) {
        // Responses that arrive while the activity is finishing are dropped.
        if (isFinishing()) return;
        ArrayList<ShareProfitBean.RowsBean> data = result.getRows();
        mSwipeRefreshLayout.setRefreshing(false);
        if (pageIndex != 1) {
            isLoading = false;
            if (data == null || data.size() == 0) {
                pageIndex--;
            }
            adapter.addAll(data);
        } else {
            if (data == null || data.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
            shareProfitRows = data;
            adapter.setData(shareProfitRows);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * A failed next-page request returns pageIndex to the last page that loaded, e.g. from 2 back
     * to 1. A failed page-1 request leaves pageIndex at 1 and only stops the spinner.
     */
    @Override
    public void onLoadFailed() {
        if (isFinishing()) return;
        if (isLoading) {
            pageIndex--;
        }
        isLoading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        // While the filter popup is showing, back closes it instead of leaving the screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getTitleResId() {
        return R.string.partner_share_profit;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_profit;
    }

    /**
     * Maps each popup option to the busiType sent with requests and to the label on the condition
     * button. A click from any other view returns without closing the popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.by_adding_time:
                busiType = "";
                selectFilter(tvAllType);
                tvCondition.setText(R.string.all_type);
                break;
            case R.id.pos_number_of_merchants:
                busiType = "1";
                selectFilter(tvPosMerchants);
                tvCondition.setText(R.string.lishua);
                break;
            case R.id.pos_accumulated_contribution_profit:
                busiType = "3";
                selectFilter(tvPosProfit);

                tvCondition.setText(R.string.pos);
                break;
            case R.id.mpos_number_of_merchants:
                busiType = "4";
                selectFilter(tvMposMerchants);
                tvCondition.setText(R.string.lishua_merchants);
                break;
            case R.id.mpos_accumulated_contribution_profit:
                busiType = "2";
                selectFilter(tvMposProfit);
                tvCondition.setText(R.string.jj);
                break;
            default:
                return;
        }
        popupWindow.dismiss();
    }

    /**
     * Restarts at page 1 with the current busiType and month. Clearing isLoading lets scroll
     * loading resume, and the page-1 response replaces the list rather than appending.
     */
    @Override
    public void onRefresh() {
        isLoading = false;
        pageIndex = 1;
        ((ShareProfitContract.Presenter) presenter).loadShareProfits(busiType, pageIndex + "", selectedDate);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createContractPresenter();
    }

    @OnClick({R.id.tv_condition, R.id.tv_search, R.id.iv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_condition:
                // Shows a toast instead of the popup while no type flag is set, which also covers
                // the time before the rule list has loaded.
                if (!hasPosType && !hasMposType && !hasLishuaType && !hasJjType) {
                    showToast("无类型可选择！");
                    return;
                }

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showFilterPopup();
                }
                break;
            case R.id.tv_search:
                SearchActivity.startWithType(this, " partner");
                break;
            case R.id.iv_select_date:
                datePicker.show();
                break;
        }
    }

    /**
     * Sends the title bar's home action to search rather than to a home screen.
     */
    @Override
    public void toHome() {
        SearchActivity.startWithType(this,"shareprofit");
    }

    public void setDateText(String dateStr) {
        tv_select_date.setText(dateStr);
    }
}
