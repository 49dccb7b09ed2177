/*
 * Shows a paged list of bill records with pull-to-refresh and scroll-to-end loading. initData
 * first asks the presenter for the bill-type config. Its reply, or its failure, builds the adapter
 * and starts the first page load through onRefresh. The page and loading fields are shared by
 * onRefresh, loadNextPage, showBills, showError and the scroll listener. Page 1 replaces the list
 * and toggles the empty view, and later pages are appended.
 */
package com.prisator.partner.ui.sale.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.BillTypeBean;
import com.prisator.partner.bean.ProfitBillListRpcBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.sale.detail.adapter.BalanceDetailAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutListActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, CashOutContract.View2 {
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
    BalanceDetailAdapter adapter;
    /**
     * True while a next-page request is in flight. The scroll listener starts no new request while
     * it is set, and showError uses it to decide whether to step page back.
     */
    private boolean loading = false;
    /**
     * Last page requested, counting from 1; it stays 0 until the first refresh. showBills compares
     * it with 1 to choose between replacing and appending.
     */
    private int page = 0;

    /**
     * Maps a bill type code to its label, built from the config reply. It stays null if that
     * request fails, and the adapter then uses each row's own type name.
     */
    private Map<String, String> typeNames;
    private ArrayList<ProfitBillListRpcBean.RowsBean> bills;

    public static void start(Context context) {
        Intent intent = new Intent(context, CashOutListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void start() {

    }


    /**
     * The activity is passed both as the view and as the Context used for the presenter's requests
     * and toasts.
     */
    protected CashOutContract.Presenter buildPresenter() {
        return new CashOutPresenter(this, this);
    }

    @Override
    public void showBillTypes(BillTypeBean bill) {
        // A fresh map on each call, so labels from an earlier reply are dropped.
        typeNames = new ArrayMap<>();
        try {
            // The rows value is parsed as a JSON object, and each value is stored as a string, so
            // a number 3 becomes "3". On a parse error the map keeps whatever was read so far, and
            // the list is still built and loaded.
            JSONObject resultObject = new JSONObject(bill.getRows());
            Iterator<String> keys = resultObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = String.valueOf(resultObject.get(key));
                typeNames.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Builds the adapter with the labels just read, then requests page 1.
        setupAdapter();
        this.onRefresh();
    }

    @Override
    public void showBills(ProfitBillListRpcBean bills) {

        ArrayList<ProfitBillListRpcBean.RowsBean> rows = bills.getRows();

        // Stops the spinner for both a refresh and a next page.
        mSwipeRefreshLayout.setRefreshing(false);

        // Any page other than 1 is a next page: its rows are appended, loading is cleared, and the
        // empty view is left as it was.
        if(page != 1){
            loading = false;
            adapter.addAll(rows);
            return;
        }
        // Only the first page decides whether the empty view shows.
        if(rows == null || rows.size() == 0){
            ll_empty.setVisibility(View.VISIBLE);
        }else{
            ll_empty.setVisibility(View.GONE);
        }


        this.bills = rows;
        adapter.setData(rows);
        // After a refresh the list jumps back to the top.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public int getTitleResId() {
        return R.string.billing_details;
    }

    private void setupAdapter() {
        // The adapter keeps the map held in typeNames at this moment, so later changes to the
        // field do not reach it.
        adapter = new BalanceDetailAdapter(bills, this, typeNames);
        // Row clicks are received but do nothing.
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int postion) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ((CashOutContract.Presenter) presenter).loadBillTypes();
        bills = new ArrayList<>();
        tv_empty.setText(R.string.empty_balance_detail);
        iv_empty.setImageResource(R.mipmap.jjjl_icon_blank);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Adds a gap of 16 between rows.
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashout_list;
    }

    @Override
    public void showError(String errMessage) {
        // The presenter passes the call name, not the server text. When the type config fails, the
        // list is still built and loaded, with type names taken from each row.
        if(errMessage.equals("configGetRpc")){
            setupAdapter();
            this.onRefresh();
        }else{
            // A failed next page gives its page number back, so the next scroll asks for it again.
            if (loading) {
                page--;
            }
            loading = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onRefresh() {
        // Resets paging. Clearing loading means a next page still in flight no longer blocks
        // scrolling. After pages 1 to 3, a refresh sets page to 1 and asks for "1".
        this.loading = false;
        this.page = 1;
        ((CashOutContract.Presenter) presenter).loadBills(page + "");
    }

    private void loadNextPage() {
        // Set before the request goes out; it is cleared when a next page arrives, a request
        // fails or a refresh runs.
        loading = true;
        // For example, with page at 1 this asks for "2".
        page++;
        mSwipeRefreshLayout.setRefreshing(true);
        ((CashOutContract.Presenter) presenter).loadBills(page + "");
    }


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        private boolean scrollingDown = false;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Remembers the direction of the latest scroll. A positive dy means the list moved
            // toward its end.
            this.scrollingDown = dy > 0;

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            // The cast relies on the LinearLayoutManager set in initData.
            int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

            int visibleItemCount = layoutManager.getChildCount();
            // With 20 items, the last visible position 19 equals 20 - 1, so an idle list that was
            // scrolled down loads the next page.
            int totalItemCount = layoutManager.getItemCount();
            // load the next page once the last item is visible after scrolling down
            if (!loading && visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem == totalItemCount - 1 && scrollingDown ) {
                loadNextPage();
            }

        }
    };
}
