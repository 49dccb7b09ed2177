/*
 * Lists POS merchants page by page in a swipe-to-refresh list, with two dropdown popups: one picks
 * the sort field and the other picks the merchant-type filter. A pull-to-refresh, the first start
 * or any popup choice resets to page 1 and asks the presenter for trade stats. Scrolling to the
 * bottom asks for the next page. The presenter answers through showTradeStats or onLoadFailed. The
 * scroll listener, the popups and these callbacks all share page, loading, merchantFlag,
 * orderField and sortState, so sortState must be set before a popup is built or read.
 */
package com.prisator.partner.ui.merchant.pos;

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
import com.prisator.partner.ui.merchant.pos.adapter.PosMerchantAdapter;
import com.prisator.partner.ui.merchant.pos.detail.PosMerchantDetailActivity;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.widget.MyPopupWindow;

import java.util.ArrayList;

public class PosMerchantActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PosMerchantContract.View2 {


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




    /**
     * Created once in initAdapter around merchantList. Page 1 replaces its data and later pages
     * are appended to it.
     */
    PosMerchantAdapter  adapter;

    /**
     * True only while a next-page request is in flight. It stops the scroll listener from firing a
     * second request and tells onLoadFailed to roll the page back.
     */
    private boolean loading = false;

    /**
     * Last page requested. It stays 0 until onRefresh sets it to 1, and page 1 is the value that
     * tells showTradeStats to replace rather than append.
     */
    private int page = 0;

    /**
     * Sent as the merchant filter. onClick sets "0", "2" or "1" for the first, second or third
     * item of the filter popup.
     */
    private String merchantFlag = "0";

    /**
     * Sent as the sort field. onClick sets "regTime", "thisMonthAmount" or "allAmount" from the
     * sort popup.
     */
    private String orderField = "regTime";

    /**
     * Each popup is built on first open and then reused, so the item TextView fields filled while
     * building it stay valid for later selections.
     */
    private MyPopupWindow defaultSortPopup = null;

    private MyPopupWindow directSalesPopup = null;

    private int sortState = 0;  //是哪个按钮起作用的 0：都不起作用，1：默认排序起作用，2：直营合伙人起作用

    /**
     * Read once when the activity is constructed. When false, initData hides the count and both
     * header buttons, and the sort popup shows only two items.
     */
    private boolean showExtendedSort = UserSession.getInstance().isUserFlagNotSix();  //排序方式是否多样



    /**
     * Tick drawn at the right of the chosen popup item. initListener gives it bounds, and
     * setCompoundDrawables needs those bounds to draw it.
     */
    private Drawable checkedIcon;

    private TextView tvItemRegTime;// 默认排序：注册时间/注册时间正序

    private TextView tvItemMonthAmount;// 默认排序：本月金额/注册时间倒序

    private TextView tvItemTotalAmount;// 默认排序：累计金额

    private TextView tvItemAll;// 直营合伙人：全部

    private TextView tvItemPartner;// 直营合伙人：合伙人

    private TextView tvItemSelf;// 直营合伙人：自营

    //商户列表数据
    private ArrayList<TradeStatListBean.RowsBean> merchantList;



    /**
     * Loads the next page when the user drags to the end of the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Direction of the most recent onScrolled delta. It keeps an upward bounce at the bottom
        // from triggering a load.
        private boolean scrollingDown = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            //控制加载下一页逻辑
            if (!loading && visibleItemCount > 0 &&
                    newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem == totalItemCount - 1 && scrollingDown) {

                // Example: with 10 rows loaded, this runs when scrolling settles after a downward
                // move and row index 9 (10 - 1) is visible, and only if no other page load is
                // pending.
                loadNextPage();

            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A zero delta counts as not moving down.
            scrollingDown = dy > 0 ? true : false;
        }
    };

    @Override
    protected PosMerchantContract.Presenter createPresenter() {
        return new PosMerchantPresenter(this, this);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.POS;
    }



    @Override
    public void initData() {
        // Must exist before initAdapter, which hands this same list to the adapter and reads it in
        // the click handler.
        merchantList = new ArrayList<TradeStatListBean.RowsBean>();
        setHomeIcon(R.mipmap.hhrfr_icon_search);
        tv_empty.setText(R.string.no_pos_merchant);
        iv_empty.setImageResource(R.mipmap.sh_icon_blank);

        // The label is the first sort option's text, matching the default orderField "regTime".
        if(showExtendedSort) {
            tvDefaultSort.setText("注册时间");
        } else {
            tvDefaultSort.setText("注册时间正序");
            merchantNum.setVisibility(View.GONE);
            tvDefaultSort.setVisibility(View.GONE);
            tvDirectSales.setVisibility(View.GONE);
        }


        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Adds spacing between list rows; the argument is the spacing amount.
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addOnScrollListener(scrollListener);

        initAdapter();

    }

    @Override
    public void initListener() {

        checkedIcon = getResources().getDrawable(R.mipmap.icon_tick_selected);
        checkedIcon.setBounds(0, 0, checkedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());

        // The first page is requested here, after initData has already set up the adapter and
        // layout manager that showTradeStats will use.
        onRefresh();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_merchant;
    }


    @Override
    public void onBackPressed() {

        // Back closes an open popup first and only leaves the screen when neither popup is
        // showing.
        if (defaultSortPopup != null && defaultSortPopup.isShowing()) {
            defaultSortPopup.dismiss();
        } else if (directSalesPopup != null && directSalesPopup.isShowing()) {
            directSalesPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Both popups use the ids item1 to item3, so sortState (1 for sort, anything else for
        // filter) decides which setting the tapped item changes. It must be read before
        // selectSortItem resets it to 0.
        switch (v.getId()) {
            case R.id.item1:
                if (sortState == 1) {
                    orderField = "regTime";
                    selectSortItem(tvItemRegTime);

                    if(showExtendedSort) {
                        tvDefaultSort.setText("注册时间");
                    } else {
                        tvDefaultSort.setText("注册时间正序");
                    }

                } else {
                    merchantFlag = "0";
                    selectSortItem(tvItemAll);

                    tvDirectSales.setText("全部");
                }
                break;

            case R.id.item2:
                if (sortState == 1) {

                    if(showExtendedSort){
                        orderField = "thisMonthAmount";
                        selectSortItem(tvItemMonthAmount);
                        tvDefaultSort.setText("本月交易金额");
                    }else{
                        orderField = "thisMonthAmount";
                        selectSortItem(tvItemMonthAmount);
                        tvDefaultSort.setText("注册时间倒序");
                    }

                } else {
                    merchantFlag = "2";
                    selectSortItem(tvItemPartner);

                    tvDirectSales.setText("合伙人");
                }

                break;

            case R.id.item3:
                if (sortState == 1) {
                    orderField = "allAmount";
                    selectSortItem(tvItemTotalAmount);

                    tvDefaultSort.setText("累计交易金额");
                } else {
                    merchantFlag = "1";
                    selectSortItem(tvItemSelf);

                    tvDirectSales.setText("自营");
                }
                break;

            default:
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loading and going back to page 1 makes the response replace the list instead of
        // appending to it.
        loading = false;
        page = 1;
        ((PosMerchantContract.Presenter) presenter).loadTradeStats(String.valueOf(page),merchantFlag,orderField);
    }

    @Override
    public void onLoadFailed() {
        // Only a failed next-page load rolls back. For example, if page 3 fails, page returns to 2
        // and the next scroll asks for page 3 again. A failed refresh keeps page at 1.
        if (loading) {
            page--;
        }
        loading = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showTradeStats(TradeStatListBean t) {

        ArrayList<TradeStatListBean.RowsBean> rows = t.getRows();

        // The count uses the server total, not the number of rows loaded so far.
        merchantNum.setText(getString(R.string.active_user) + ": " + t.getTotal() + " 户");

        mSwipeRefreshLayout.setRefreshing(false);

        // Later pages are appended and leave the empty-state view and the scroll position as they
        // are.
        if (page != 1) {
            loading = false;
            adapter.addAll(rows);
            return;
        }else{
            if( rows==null || rows.size()==0 ){
                ll_empty.setVisibility(View.VISIBLE);
            }else{
                ll_empty.setVisibility(View.GONE);
            }
        }

        // The click handler indexes merchantList, so it is pointed at the page-1 rows the adapter
        // now shows.
        merchantList = rows;
        adapter.setData(rows);
        // After a refresh or a filter change, the list returns to the top.
        mRecyclerView.scrollToPosition(0);
    }

    @OnClick({R.id.tv_default_sort, R.id.tv_direct_sales})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_default_sort:
                dismissPopups();
                if (sortState != 1) {
                    sortState = 1;
                    showPopup(sortState);
                } else {
                    sortState = 0;
                }
                break;
            case R.id.tv_direct_sales:
                dismissPopups();
                if (sortState != 2) {
                    sortState = 2;
                    showPopup(sortState);
                } else {
                    sortState = 0;
                }
                break;
        }
    }

    /**
     * Clears the colour and tick from all three items of the popup named by sortState, then marks
     * the chosen one. Calling this when that popup has never been built would hit null item
     * fields.
     */
    private void selectSortItem(TextView selectedTv) {
        if (sortState == 1) {
            tvItemRegTime.setTextColor(getResources().getColor(R.color.light_black));
            tvItemRegTime.setCompoundDrawables(null, null, null, null);
            tvItemMonthAmount.setTextColor(getResources().getColor(R.color.light_black));
            tvItemMonthAmount.setCompoundDrawables(null, null, null, null);
            tvItemTotalAmount.setTextColor(getResources().getColor(R.color.light_black));
            tvItemTotalAmount.setCompoundDrawables(null, null, null, null);
        } else {
            tvItemAll.setTextColor(getResources().getColor(R.color.light_black));
            tvItemAll.setCompoundDrawables(null, null, null, null);
            tvItemPartner.setTextColor(getResources().getColor(R.color.light_black));
            tvItemPartner.setCompoundDrawables(null, null, null, null);
            tvItemSelf.setTextColor(getResources().getColor(R.color.light_black));
            tvItemSelf.setCompoundDrawables(null, null, null, null);
        }
        selectedTv.setTextColor(getResources().getColor(R.color.common_tv_blue));
        selectedTv.setCompoundDrawables(null, null, checkedIcon, null);
        dismissPopups();
        // Resetting here means the next header tap opens a popup instead of toggling one closed.
        // The refresh then reloads page 1 with the new merchantFlag or orderField.
        sortState = 0;
        this.onRefresh();
    }

    /**
     * A state of 1 shows the sort popup and any other value shows the filter popup. On first use,
     * each popup is built full-screen with a view from createPopupView.
     */
    private void showPopup(int state) {
        MyPopupWindow window = null;
        if (state == 1) {
            if (defaultSortPopup == null) {
                defaultSortPopup = new MyPopupWindow(createPopupView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                defaultSortPopup.setTouchable(true);
                defaultSortPopup.setFocusable(false);
                defaultSortPopup.setOutsideTouchable(true);

                // Translucent black fills the area below the dropdown and dims the list behind it.
                defaultSortPopup.setBackgroundDrawable(new ColorDrawable(0x77000000));

            }
            window = defaultSortPopup;
        } else {
            if (directSalesPopup == null) {
                directSalesPopup = new MyPopupWindow(createPopupView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                directSalesPopup.setTouchable(true);
                directSalesPopup.setFocusable(false);
                directSalesPopup.setOutsideTouchable(true);

                directSalesPopup.setBackgroundDrawable(new ColorDrawable(0x77000000));

            }
            window = directSalesPopup;
        }
        // Shown as a dropdown below the bar that holds both header buttons.
        window.showAsDropDown(findViewById(R.id.ll_select));
    }

    private void initAdapter() {
        adapter = new PosMerchantAdapter( merchantList,this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int obj) {
                // obj is the tapped position, looked up in the page-1 list held in merchantList.
                TradeStatListBean.RowsBean merchant = merchantList.get(obj);
                Intent intent = new Intent(PosMerchantActivity.this, PosMerchantDetailActivity.class);
                intent.putExtra("cid", merchant.getSystemCustomerId());
                intent.putExtra("mno", merchant.getSystemMerchno());
                // The user id is turned into a String by string concatenation before it goes into
                // the intent.
                intent.putExtra("userid", merchant.getUserId()+"");
                intent.putExtra("allamount", merchant.getAllAmount());
                intent.putExtra("monthamount", merchant.getThisMonthAmount());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the items for whichever popup sortState names, so sortState must already be 1 or 2
     * when it runs. It fills the matching item fields and routes their clicks to onClick.
     */
    private View createPopupView() {
        View view = getLayoutInflater().inflate(R.layout.pop_merchant_item, null);
        if (sortState == 1) {
            tvItemRegTime = (TextView) view.findViewById(R.id.item1);
            tvItemMonthAmount = (TextView) view.findViewById(R.id.item2);
            tvItemTotalAmount = (TextView) view.findViewById(R.id.item3);

            if(showExtendedSort){
                tvItemRegTime.setText("注册时间");
                tvItemMonthAmount.setText("本月交易金额");
                tvItemTotalAmount.setText("累计交易金额");
            }else{
                tvItemRegTime.setText("注册时间正序");
                tvItemMonthAmount.setText("注册时间倒序");
                // Only two sort options exist in this mode, so the third item is hidden.
                tvItemTotalAmount.setVisibility(View.GONE);
            }

            tvItemRegTime.setOnClickListener(this);
            tvItemMonthAmount.setOnClickListener(this);
            tvItemTotalAmount.setOnClickListener(this);
        } else {
            tvItemAll = (TextView) view.findViewById(R.id.item1);
            tvItemPartner = (TextView) view.findViewById(R.id.item2);
            tvItemSelf = (TextView) view.findViewById(R.id.item3);

            tvItemAll.setText("全部");
            tvItemPartner.setText("合伙人");
            tvItemSelf.setText("自营");

            tvItemAll.setOnClickListener(this);
            tvItemPartner.setOnClickListener(this);
            tvItemSelf.setOnClickListener(this);
        }
        // A touch on the popup's own area, outside its items, closes whichever popup is open and
        // clears sortState. Returning true consumes the touch so it does not reach the list
        // behind.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (defaultSortPopup != null && defaultSortPopup.isShowing()) {
                    sortState = 0;
                    defaultSortPopup.dismiss();
                }
                if (directSalesPopup != null && directSalesPopup.isShowing()) {
                    sortState = 0;
                    directSalesPopup.dismiss();
                }
                return true;
            }
        });
        return view;
    }

    //隐藏两个弹出框
    private void dismissPopups() {
        if (defaultSortPopup != null && defaultSortPopup.isShowing()) {
            defaultSortPopup.dismiss();
        }
        if (directSalesPopup != null && directSalesPopup.isShowing()) {
            directSalesPopup.dismiss();
        }
    }


    //加载下一页
    private void loadNextPage() {
        // The page number goes up before the request is sent, and onLoadFailed undoes that if the
        // request fails. The refresh spinner serves as the loading indicator.
        loading = true;
        page++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((PosMerchantContract.Presenter) presenter).loadTradeStats(String.valueOf(page),merchantFlag,orderField);
    }

    @Override
    public void toHome() {
        super.toHome();
        // The title bar's home icon was set to a search icon in initData, so tapping it opens
        // search with this screen's type string.
        SearchActivity.startWithType(this, " pos_merchant");
    }



}
