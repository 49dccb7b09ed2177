/*
 * Shows a paged list of invoice records for one subject, which is passed in the launching Intent,
 * with pull-to-refresh and load-more. The base activity's hooks set things up: initData reads the
 * subject and sets the title, and initListener stores the current date. start then wires the
 * listeners, shows that date's year and month and asks the presenter for the first page. The
 * presenter answers through showRecords, which settles the refresh layout's state, toggles the
 * empty view and hands the rows to InvoiceRecordAdapter.
 */
package com.prisator.partner.ui.home.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.InvoiceRecord;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.DateUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InvoiceRecordActivity extends BaseTitleActivity implements InvoiceRecordContract.RecordView {

  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.tv_select_date) TextView tv_select_date;
  @BindView(R.id.ll_empty) LinearLayout ll_empty;
  @BindView(R.id.tv_empty) TextView tv_empty;
  private InvoiceRecordAdapter adapter;

  private Date selectedDate;
  private String subject;

  /**
   * The subject extra written here is the one initData reads back, and every request this screen
   * makes carries it.
   */
  public static void start(Context context, String subject) {
    Intent intent = new Intent(context, InvoiceRecordActivity.class);
    intent.putExtra("subject", subject);
    context.startActivity(intent);
  }

  private void initListeners() {
    // Refresh always asks for the first page; load-more asks for the page after the last loaded
    // one, which the presenter tracks.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        ((InvoiceRecordContract.RecordPresenter) presenter).loadRecords(true, subject);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        ((InvoiceRecordContract.RecordPresenter) presenter).loadRecords(false, subject);
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new InvoiceRecordAdapter(this);
    adapter.setItemClickListener(new ResultCallback() {
      @Override public void onResult(int position) {
        showToast("position" + position);
      }
    });
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Kept separate from createPresenter so the presenter type can be swapped; the presenter gets
   * this activity both as its Context and as its view.
   */
  protected InvoiceRecordContract.RecordPresenter createRecordPresenter() {
    return new InvoiceRecordPresenter(this, this);
  }

  /**
   * A null record list means the request failed; on refresh it shows the empty view, on load-more
   * it ends loading so that load-more can run again.
   */
  @Override public void showRecords(boolean refresh, ArrayList<InvoiceRecord> records) {
    if (refresh) {
      refreshLayout.finishRefresh();
      // Clears a no-more-data state left by an earlier empty load-more page, so pulling up can
      // load again after a refresh.
      refreshLayout.setNoMoreData(false);
      if (records == null || records.size() == 0) {
        ll_empty.setVisibility(View.VISIBLE);
      } else {
        ll_empty.setVisibility(View.GONE);
      }
    } else {
      // A non-empty or failed page finishes load-more normally; an empty page finishes it with the
      // "no more data" state.
      if (records == null || records.size() != 0) {
        refreshLayout.finishLoadMore();
      } else {
        refreshLayout.finishLoadMoreWithNoMoreData();
      }
    }
    // Runs for both branches; the adapter ignores a null list, so a failed request leaves the rows
    // already shown.
    adapter.updateRecords(refresh, records);
  }

  @OnClick(R.id.tv_right) public void onViewClicked(View view) {
    switch (view.getId()) {
    }
  }

  @Override
  public int getTitleResId() {
    return 0;
  }

  @Override
  public void initData() {
    tv_empty.setText(R.string.empty_invoice);
    subject = getIntent().getStringExtra("subject");
    // Subject "1001" selects the first company suffix and any other value selects the second; the
    // extra must be present, since equals is called on it.
    setTitleText(getString(
            R.string.invoice_record) + (subject.equals("1001") ? "-甲公司" : "-乙公司"));
  }

  @Override
  public void initListener() {
    // start() formats this date, so this must have run before it; the value is the current moment,
    // shown as year and month.
    selectedDate = Calendar.getInstance().getTime();
  }

  @Override
  protected BasePresenter createPresenter() {
    return createRecordPresenter();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_invoice_record;
  }

  @Override public void start() {
    // Listeners and a new adapter are set on each call, so calling start again replaces them and
    // drops the rows already loaded before the first page is fetched again.
    initListeners();
    showSelectedDate(DateUtils.formatChineseYearMonth(selectedDate));
    ((InvoiceRecordContract.RecordPresenter) presenter).loadRecords(true, subject);
  }

  public void showSelectedDate(String selectDate) {
    tv_select_date.setText(selectDate);
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

}
