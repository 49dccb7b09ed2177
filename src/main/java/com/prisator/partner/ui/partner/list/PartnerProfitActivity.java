/*
 * Shows one month's profit for a group of partners as a paged list with pull-to-refresh and
 * load-more on scroll. The PartnerProfit from the intent supplies the title, the header date and
 * total, and the query; its page index is set before each presenter call, which answers with
 * showProfit or hideLoading. The scroll listener, refresh and those callbacks share loading and
 * pageIndex: page 1 replaces the list and any later page is appended.
 */
package com.prisator.partner.ui.partner.list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.bean.PartnerProfit;
import com.prisator.partner.bean.PartnerProfitBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.home.deal.detail.DealProfitDetailActivity;
import com.prisator.partner.ui.partner.list.adapter.PartnerProfitAdapter;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

import java.util.ArrayList;

public class PartnerProfitActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, PartnerProfitContract.View {

  private PartnerProfitAdapter adapter;
  @BindView(R.id.textView2)
  TextView tv_date;
  @BindView(R.id.textView3)
  TextView tv_profit;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * True only while a request started by loadNextPage is outstanding; it blocks further load-more
   * and tells hideLoading to roll the page back.
   */
  private boolean loading = false;
  /**
   * Zero until the first onRefresh sets it to 1, then the page last shown or being requested.
   */
  private int pageIndex = 0;
  private PartnerProfit profit;
  private ArrayList<PartnerProfitBean.RowsBean> rows;
  private PartnerProfitBean.RowsBean selectedRow;

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    private boolean scrolledDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
      int childCount = layoutManager.getChildCount();
      int totalItemCount = layoutManager.getItemCount();
      // Loads more only when none is running, the list has children, scrolling has stopped with
      // the last item in view and the last scroll moved down; with 20 rows, position 19 visible
      // after an upward fling loads nothing.
      if (!loading
          && childCount > 0
          && newState == RecyclerView.SCROLL_STATE_IDLE
          && (lastVisiblePosition == totalItemCount - 1) && scrolledDown) {
        loadNextPage();
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      //向下滚动大于0,小于0为向上滚动
      scrolledDown = dy > 0;
    }

  };

  public static void start(Context context, PartnerProfit profit) {
    Intent intent = new Intent(context, PartnerProfitActivity.class);
    intent.putExtra("data", profit);
    context.startActivity(intent);
  }

  @Override
  protected PartnerProfitContract.Presenter createPresenter() {
    return new PartnerProfitPresenter(this, this);
  }

  @Override
  public void showProfit(PartnerProfitBean bean) {
    ArrayList<PartnerProfitBean.RowsBean> rows = bean.getRows();
    mSwipeRefreshLayout.setRefreshing(false);
    // Page 1 comes from onRefresh, so it replaces the data and returns to the top; any other page
    // is a load-more result, which clears the flag and is appended.
    if (pageIndex != 1) {
      loading = false;
      adapter.addAll(rows);
    } else {
      this.rows = rows;
      adapter.setData(rows);
      mRecyclerView.scrollToPosition(0);
    }
  }

  @Override
  public void start() {

  }

  @Override
  public int getTitleResId() {
    // Reads the extra itself rather than the profit field. selfManage 1 or 0 picks self or partner
    // wording and businessType 3 or 1 picks POS or MPOS, so selfManage 0 with businessType 1 gives
    // mpos_partner_profit; any other pair returns 0.
    int titleRes = 0;
    profit = (PartnerProfit) getIntent().getSerializableExtra("data");
    if (profit.getSelfManage() == 1 && profit.getBusinessType() == 3) {
      titleRes = R.string.pos_self_profit;
    }
    if (profit.getSelfManage() == 1 && profit.getBusinessType() == 1) {
      titleRes = R.string.mpos_self_profit;
    }
    if (profit.getSelfManage() == 0 && profit.getBusinessType() == 3) {
      titleRes = R.string.pos_partner_profit;
    }
    if (profit.getSelfManage() == 0 && profit.getBusinessType() == 1) {
      titleRes = R.string.mpos_partner_profit;
    }
    return titleRes;
  }

  @Override
  public void initData() {
    rows = new ArrayList<>();
    setHomeIcon(R.mipmap.hhrfr_icon_search);
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addOnScrollListener(scrollListener);
    profit = (PartnerProfit) getIntent().getSerializableExtra("data");
    tv_date.setText(DateUtils.formatChineseYearMonth(profit.getDate()));
    // profitTotal is in hundredths, so 12345 is formatted as 123.45.
    tv_profit.setText(FormatUtils.formatAmount(profit.getProfitTotal() / 100.0));
    setupAdapter();
  }

  @Override
  public void initListener() {
    // The first page is requested through the same path as pull-to-refresh.
    onRefresh();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_partner_profit;
  }

  private void setupAdapter() {
    adapter = new PartnerProfitAdapter(rows, this);
    adapter.setOnItemClickListener(new ResultCallback() {
      @Override
      public void onResult(int position) {
        // The detail screen gets the tapped row's name, phone and merchant number plus the month
        // and business type of the whole page.
        selectedRow = adapter.dataList.get(position);
        DealProfitData data = new DealProfitData();
        data.setUserName(selectedRow.getSystemName());
        data.setUserPhone(selectedRow.getSystemPhone());
        data.setDate(profit.getDate().getTime());
        data.setBusinessType(profit.getBusinessType());
        data.setMerchantNo(selectedRow.getSystemMerchno());
        DealProfitDetailActivity.start(PartnerProfitActivity.this, data);
      }
    });
    mRecyclerView.setAdapter(adapter);
  }

  private void loadNextPage() {
    loading = true;
    // The page number is raised before the request; hideLoading lowers it again if the request
    // ends without showProfit, so the next scroll asks for the same page.
    pageIndex++;
    profit.setPageIndex(pageIndex);
    mSwipeRefreshLayout.setRefreshing(true);
    ((PartnerProfitContract.Presenter) presenter).requestProfit(profit);
  }

  @Override
  public void hideLoading() {
    if (loading) {
      pageIndex--;
    }
    loading = false;
    mSwipeRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onRefresh() {
    // Clearing loading first means a failed refresh leaves pageIndex at 1 instead of rolling it
    // back to 0.
    loading = false;
    pageIndex = 1;
    profit.setPageIndex(pageIndex);
    ((PartnerProfitContract.Presenter) presenter).requestProfit(profit);
  }

  @Override
  public void toHome() {
    // The home icon is the search icon set in initData, so it opens search with this page's profit
    // query, including its current page index.
    super.toHome();
    SearchActivity.startPartnerProfit(this,profit);
  }
}
