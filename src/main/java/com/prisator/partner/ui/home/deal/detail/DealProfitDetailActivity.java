/*
 * Shows the monthly profit-share detail list for one DealProfitData passed in the launching
 * Intent, loading it a page at a time. start() reads that extra, wires the refresh layout and
 * adapter, then asks the presenter for the first page. The presenter calls back into showDetails,
 * which ends the refresh or load-more animation and hands the rows to DealProfitDetailAdapter.
 * Pull to refresh asks for page one, and load more asks for the page after the last one that
 * returned rows.
 */
package com.prisator.partner.ui.home.deal.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfitData;
import com.prisator.partner.bean.DealProfitDetail;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.home.deal.detail.adapter.DealProfitDetailAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class DealProfitDetailActivity extends BaseTitleActivity implements DealProfitDetailContract.DetailViewContract {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Created in setupViews, so it stays null until start() has run; showDetails relies on that
     * order.
     */
    DealProfitDetailAdapter adapter;
    /**
     * Read from the "data" extra in start(). The adapter keeps the reference it was given at
     * construction, while both refresh listeners read this field each time they fire.
     */
    private DealProfitData profitData;

    /**
     * Stores the data under the "data" key, which start() reads back with getSerializableExtra.
     */
    public static void start(Context starter, DealProfitData profitData) {
        Intent intent = new Intent(starter, DealProfitDetailActivity.class);
        intent.putExtra("data", profitData);
        starter.startActivity(intent);
    }

    private void setupViews() {
        // pull to refresh reloads the first page
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ((DealProfitDetailContract.DetailPresenterContract) presenter).loadDetails(true, profitData);
            }
        });
        // load more requests the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((DealProfitDetailContract.DetailPresenterContract) presenter).loadDetails(false, profitData);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes profitData now, so setupViews must run after the extra has been read.
        adapter = new DealProfitDetailAdapter(this, profitData);
        adapter.setListener(new ResultCallback() {
            @Override
            public void onResult(int what) {
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Overridable factory that createPresenter delegates to; the casts of presenter to
     * DetailPresenterContract in this class depend on it returning that type.
     */
    protected DealProfitDetailContract.DetailPresenterContract createDetailPresenter() {
        return new DealProfitDetailPresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    public void showDetails(boolean refresh, ArrayList<DealProfitDetail.RowsBeanX.RowsBean> rows) {
        // A refresh stops the refresh animation whatever its outcome; only load-more results are
        // split into failure (null), an empty page and a filled page.
        if (refresh) {
            refreshLayout.finishRefresh();
        } else if (rows == null) {
            // A failed next page ends loading without advancing, so the user can pull
            // again for the same page.
            refreshLayout.finishLoadMore();
        } else if (rows.size() == 0) {
            // An empty next page means there is no more data to load.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Null means the request failed, so the current rows are kept; an empty list on refresh
        // still clears the adapter down to its header.
        if (rows != null) {
            adapter.updateRows(refresh, rows);
        }
    }


    @Override
    public void start() {
        // Must come first, because setupViews and the first load both use profitData.
        profitData = (DealProfitData) getIntent().getSerializableExtra("data");
        setupViews();
        ((DealProfitDetailContract.DetailPresenterContract) presenter).loadDetails(true, profitData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_profit_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getTitleResId() {
        return R.string.deal_profit_detail;
    }

    @Override
    public void initData() {
        tv_empty.setText(R.string.empty_balance_detail);
    }
}
