/*
 * Shows one category of cash-out applications in a list with pull-to-refresh and load-more, the
 * category being the integer given to newInstance. Refresh, start and each UpdateCashOutAuditList
 * event ask the presenter for the first page, while load-more asks for the next one. The presenter
 * answers through showAuditList, which stops the refresh or load-more indicator, updates the empty
 * view and hands the rows to the adapter.
 */
package com.prisator.partner.ui.home.cashaudit.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.bean.UpdateCashOutAuditList;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.HeaderFooterAdapter.SpaceItemDecoration;
import com.prisator.partner.ui.home.cashaudit.fragment.adapter.CashOutAuditAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CashOutAuditFragment extends BaseMvpFragment implements CashOutAuditContract.AuditView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    CashOutAuditAdapter adapter;

    /**
     * This is the only construction path that stores "type"; createAuditPresenter and initView
     * read it back from getArguments(), which is null for a fragment built any other way.
     */
    public static CashOutAuditFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CashOutAuditFragment fragment = new CashOutAuditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_out_audit;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createAuditPresenter();
    }

    /**
     * The base class keeps the presenter as a BasePresenter, so every call below casts it back to
     * AuditPresenter.
     */
    protected CashOutAuditContract.AuditPresenter createAuditPresenter() {
        return new CashOutAuditPresenter(this, getArguments().getInt("type"));
    }

    @Override
    protected void initViews() {
        tv_empty.setText(R.string.empty_cash_out_audit);
        initView();
    }

    @Override
    protected void initData() {
    }


    private void initView() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((CashOutAuditContract.AuditPresenter) presenter).loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ((CashOutAuditContract.AuditPresenter) presenter).loadData(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(30));
        // The adapter gets the same type as the presenter and passes it on to the detail screen.
        adapter = new CashOutAuditAdapter(getActivity(), getArguments().getInt("type"));
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {

            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void start() {
        ((CashOutAuditContract.AuditPresenter) presenter).loadData(true);
    }

    @Override
    public void showAuditList(boolean refresh, ArrayList<CashOutApplyList.CashOutApplyBean> list) {
        if (refresh) {
            refreshLayout.finishRefresh();
            // A load-more that reached the end set no-more-data; clearing it here lets load-more
            // work again after each refresh.
            refreshLayout.setNoMoreData(false);
            // The empty view is only updated on a refresh, so an empty later page leaves the rows
            // already shown in place.
            ll_empty.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            // The presenter also sends null when a request fails, so a failed load-more ends
            // paging the same way an empty page does, until the next refresh.
            if (list == null || list.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        // Skipping null keeps the current rows when a refresh fails.
        if (list != null) {
            adapter.setData(refresh, list);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events only reach the fragment
        // while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each posted UpdateCashOutAuditList reloads the list from the first page.
     */
    @Subscribe
    public void onEventMainThread(UpdateCashOutAuditList event) {
        ((CashOutAuditContract.AuditPresenter) presenter).loadData(true);
    }
}
