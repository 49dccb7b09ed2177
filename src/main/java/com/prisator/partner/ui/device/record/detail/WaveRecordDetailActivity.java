/*
 * Screen that lists the detail rows of one batch, identified by the batchNo, type and userId
 * extras of the Intent that launched it. initData reads those extras and sets up the empty
 * placeholder, pull-to-refresh, the list layout and the adapter, and initListener starts the first
 * load by calling onRefresh. onRefresh asks the presenter for records, passing each id as a
 * string. The presenter answers through showRecords, which swaps the adapter's data and toggles
 * the empty view, or through showError, which only stops the refresh spinner.
 */
package com.prisator.partner.ui.device.record.detail;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ListAllocateAndReturnPhysnInfoRpcBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.device.record.adapter.WaveRecordDetailAdapter;

import java.util.ArrayList;

public class WaveRecordDetailActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, WaveRecordDetailContract.WaveRecordDetailView {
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
    WaveRecordDetailAdapter adapter;
    /**
     * These request keys come from the Intent; a missing extra leaves 0, which is then sent as the
     * string "0".
     */
    private long batchNo;
    private long userId;
    private int type;
    /**
     * This list is handed to the adapter at setup, and showRecords replaces the reference with
     * each response's list.
     */
    private ArrayList<ListAllocateAndReturnPhysnInfoRpcBean.RowsBean> rows;

    @Override
    public void start() {
    }

    @Override
    public int getTitleResId() {
        return R.string.device_detail_;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        batchNo = intent.getLongExtra("batchNo", 0);
        type = intent.getIntExtra("type", 0);
        userId = intent.getLongExtra("userId", 0);
        tvEmpty.setText(R.string.no_device);
        ivEmpty.setImageResource(R.mipmap.jjjl_icon_blank);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(1));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // rows has to exist before setupAdapter runs, because that method passes this list to the
        // adapter.
        rows = new ArrayList<>();
        setupAdapter();
    }

    @Override
    public void initListener() {
        // start() is empty, so this call is what issues the first request when the screen is set
        // up.
        onRefresh();
    }

    private void setupAdapter() {
        adapter = new WaveRecordDetailAdapter(rows, this);
        // The click callback body is empty, so tapping a row has no effect.
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wave_record_detail;
    }

    /**
     * createPresenter returns this presenter, and onRefresh later casts presenter back to the
     * contract type, so the two must stay in step.
     */
    protected WaveRecordDetailContract.WaveRecordDetailPresenter buildPresenter() {
        return new WaveRecordDetailPresenterImpl(this, this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void showError(String msg) {
        // Only the spinner is reset here, and the list and empty view keep whatever the last
        // successful load showed; the presenter shows the message as a toast.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Each id is turned into text by string concatenation, so a batchNo of 1024 is sent as "1024".
     */
    @Override
    public void onRefresh() {
        ((WaveRecordDetailContract.WaveRecordDetailPresenter) presenter).loadRecords(batchNo + "", userId + "", type + "");
    }

    @Override
    public void showRecords(ListAllocateAndReturnPhysnInfoRpcBean listAllocateAndReturnPhysnInfoRpcBean) {
        mSwipeRefreshLayout.setRefreshing(false);
        ArrayList<ListAllocateAndReturnPhysnInfoRpcBean.RowsBean> rows = listAllocateAndReturnPhysnInfoRpcBean.getRows();
        // A null or empty list shows the empty placeholder, but setData still receives that list,
        // null included.
        if (rows == null || rows.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
        this.rows = rows;
        adapter.setData(rows);
        // Scrolls back to the top, so a refresh always starts the list from its first row.
        mRecyclerView.scrollToPosition(0);
    }
}
