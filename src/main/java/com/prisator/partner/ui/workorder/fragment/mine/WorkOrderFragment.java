/*
 * Shows one paged list of work bills in one of two modes set by the fragment arguments: a transfer
 * mode (dispatchFlag "1") with All, Pending and Finished tabs, and a pending mode. initViews reads
 * the flags, creates the matching row list and adapter, then calls onRefresh to load page 1, and
 * the scroll listener asks for later pages. showWorkBills replaces the list and empty state for
 * page 1 and appends for later pages. The refresh, scroll, result and error paths all share pageNo
 * and loadingMore.
 */
package com.prisator.partner.ui.workorder.fragment.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.RefreshInfo;
import com.prisator.partner.bean.WorkBillListBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.workorder.detail.WorkOrderDetailActivity;
import com.prisator.partner.ui.workorder.fragment.adapter.PendingAdapter;
import com.prisator.partner.ui.workorder.fragment.adapter.TransAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkOrderFragment extends BaseMvpFragment<WorkOrderContract.WorkOrderPresenter> implements SwipeRefreshLayout.OnRefreshListener, WorkOrderContract.WorkOrderView {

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
  @BindView(R.id.ll_type)
  LinearLayout llType;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.tv_pending)
  TextView tvPending;
  @BindView(R.id.tv_finished)
  TextView tvFinished;

  /**
   * All three start empty. initViews fills dispatchFlag and one of the other two from the
   * arguments, and the tabs set finishFlag to "", "0" or "1".
   */
  private String finishFlag = "";
  private String dispatchFlag = "";
  private String agentFlag = "";
  /**
   * Declared as a raw type so addAll and setData accept either row type; showWorkBills suppresses
   * the unchecked warnings this causes.
   */
  HeaderFooterAdapter adapter;
  private ArrayList<WorkBillListBean.PendRowsBean> pendRows;
  private ArrayList<WorkBillListBean.TransRowsBean> transRows;

  private boolean loadingMore = false;
  /**
   * The last page requested: onRefresh sets it to 1, loadNextPage increments it, and showError
   * decrements it after a failed next-page load.
   */
  private int pageNo = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_work_order;
  }

  /**
   * Disabling the chosen tab stops it from being tapped again until resetTabs enables it; the list
   * then reloads page 1 with the new finishFlag.
   */
  private void selectTab(TextView tab) {
    tab.setTextColor(getResources().getColor(R.color.common_tv_blue));
    tab.setBackgroundResource(R.mipmap.zcgd_button_white);
    tab.setEnabled(false);
    onRefresh();
  }

  private void setupAdapter() {
    if ("1".equals(dispatchFlag)) {
      adapter = new TransAdapter(transRows, getActivity());
    } else {
      adapter = new PendingAdapter(pendRows, getActivity());
    }
    adapter.setOnItemClickListener(new ResultCallback() {
      @Override
      public void onResult(int position) {
        // Picks the list by dispatchFlag, not by adapter type. A partner status of 3, 4 or 5 is
        // passed to the detail screen as true and any other status as false, along with the row id
        // and dispatchFlag.
        if ("1".equals(dispatchFlag)) {
          WorkBillListBean.TransRowsBean rowsBean = transRows.get(position);
          WorkOrderDetailActivity.start(getActivity(),
              "3".equals(rowsBean.getPartnerStatus()) || "4".equals(rowsBean.getPartnerStatus()) || "5".equals(rowsBean.getPartnerStatus())
              , rowsBean.getId(), dispatchFlag);
        } else {
          WorkBillListBean.PendRowsBean rowsBean = pendRows.get(position);
          WorkOrderDetailActivity.start(getActivity(),
              "3".equals(rowsBean.getPartnerStatus()) || "4".equals(rowsBean.getPartnerStatus()) || "5".equals(rowsBean.getPartnerStatus())
              , rowsBean.getId(), dispatchFlag);

        }
      }
    });
    mRecyclerView.setAdapter(adapter);
  }

  // Loads the next page once scrolling down stops on the last item
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

    private boolean scrollingDown = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
      int childCount = layoutManager.getChildCount();
      int itemCount = layoutManager.getItemCount();
      // Turns the count into the last index: with 20 items this gives 19, so a load starts only
      // when item 19 is the last one visible.
      itemCount--;
      if (loadingMore) {
        return;
      }
      // The list must have children and have come to rest, and the last scroll step must have
      // moved down, so settling at the end after an upward scroll does not load.
      if (childCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastItem == itemCount) {
        if (scrollingDown) {
          loadNextPage();
        }
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      scrollingDown = dy > 0;
    }
  };

  private void loadNextPage() {
    // The flag blocks more loads until an appended page arrives, the load fails, or onRefresh
    // clears it.
    loadingMore = true;
    pageNo++;
    // The spinner stays on until showWorkBills or showError turns it off.
    mSwipeRefreshLayout.setRefreshing(true);
    presenter.loadWorkBills(finishFlag, dispatchFlag, agentFlag, pageNo + "");
  }

  @Override
  protected void initViews() {
    EventBus.getDefault().register(this);
    Bundle arguments = getArguments();
    dispatchFlag = arguments.getString("dispatchFlag");
    if ("1".equals(dispatchFlag)) {
      agentFlag = arguments.getString("agentFlag");
      transRows = new ArrayList<>();
    } else {
      finishFlag = arguments.getString("finishFlag");
      pendRows = new ArrayList<>();
    }
    // The tabs appear only in transfer mode; pending mode takes finishFlag from the arguments
    // instead.
    llType.setVisibility("1".equals(dispatchFlag) ? View.VISIBLE : View.GONE);

    mSwipeRefreshLayout.setOnRefreshListener(this);
    mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(30));
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.addOnScrollListener(scrollListener);
    // Must come after the list is created above, because the adapter is built on that list.
    setupAdapter();
    onRefresh();
  }

  @Override
  @SuppressWarnings("unchecked")
  public void showWorkBills(WorkBillListBean data) {
    // Results that arrive after the host activity is gone or finishing are dropped.
    if (getActivity()==null||getActivity().isFinishing()) return;
      mSwipeRefreshLayout.setRefreshing(false);
    if ("1".equals(dispatchFlag)) {
      ArrayList<WorkBillListBean.TransRowsBean> list = data.getTransRows();
      // Later pages are appended; they skip the empty-state update and the scroll back to the top.
      if (pageNo != 1) {
        loadingMore = false;
        adapter.addAll(list);
        return;
      } else {
        transRows = list;
        if (list==null||list.size()==0) {
          ll_empty.setVisibility(View.VISIBLE);
        }else {
          ll_empty.setVisibility(View.GONE);
        }
      }
      adapter.setData(list);
    } else {
      ArrayList<WorkBillListBean.PendRowsBean> list = data.getPendRows();
      if (pageNo != 1) {
        loadingMore = false;
        adapter.addAll(list);
        return;
      } else {
        pendRows = list;
        if (list==null||list.size()==0) {
          ll_empty.setVisibility(View.VISIBLE);
        }else {
          ll_empty.setVisibility(View.GONE);
        }
      }
      adapter.setData(list);
    }
    mRecyclerView.scrollToPosition(0);
  }


  @Override
  protected void initData() {
  }

  @Override
  public void showError(String message) {
    if (getActivity()==null||getActivity().isFinishing()) return;
      showToast(message);
    mSwipeRefreshLayout.setRefreshing(false);
    // Only a failed next-page load rolls back. For example, a failure while fetching page 3
    // returns pageNo to 2, so the next scroll asks for page 3 again.
    if (loadingMore) {
      loadingMore = false;
      pageNo--;
    }
  }

  @Override
  protected BasePresenter createPresenter() {
    return buildPresenter();
  }
  @Override
  public void start() {

  }

  protected WorkOrderContract.WorkOrderPresenter buildPresenter() {
    return new WorkBillPresenter(this, attachedActivity);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Any RefreshInfo posted on the default EventBus reloads page 1; the fragment is registered from
   * initViews until onDestroy.
   */
  @Subscribe
  public void onEventMainThread(RefreshInfo message) {
    onRefresh();
  }

  @Override
  public void onRefresh() {
    // Resets paging so the response is handled as a first page, which replaces the list and
    // scrolls back to the top.
    loadingMore = false;
    pageNo = 1;
    presenter.loadWorkBills(finishFlag, dispatchFlag, agentFlag, pageNo + "");
  }

  private void resetTabs() {
    tvAll.setTextColor(getResources().getColor(R.color.common_tv_gray));
    tvAll.setBackgroundResource(R.mipmap.zcgd_button_gray);
    tvPending.setTextColor(getResources().getColor(R.color.common_tv_gray));
    tvPending.setBackgroundResource(R.mipmap.zcgd_button_gray);
    tvFinished.setTextColor(getResources().getColor(R.color.common_tv_gray));
    tvFinished.setBackgroundResource(R.mipmap.zcgd_button_gray);
    tvAll.setEnabled(true);
    tvPending.setEnabled(true);
    tvFinished.setEnabled(true);
  }

  @OnClick({R.id.tv_all, R.id.tv_pending, R.id.tv_finished})
  public void onViewClicked(View view) {
    // Each case sets finishFlag before selectTab, so the onRefresh inside selectTab sends the new
    // filter.
    switch (view.getId()) {
      case R.id.tv_all:
        finishFlag = "";
        resetTabs();
        selectTab(tvAll);
        break;
      case R.id.tv_pending:
        finishFlag = "0";
        resetTabs();
        selectTab(tvPending);
        break;
      case R.id.tv_finished:
        finishFlag = "1";
        resetTabs();
        selectTab(tvFinished);
        break;
      default:
        break;

    }
  }
}
