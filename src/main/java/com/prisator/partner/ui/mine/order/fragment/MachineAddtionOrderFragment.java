/*
 * Shows one tab of orders with pull-to-refresh and load-more paging. The type from newInstance is
 * read back from the arguments for both the list adapter and the presenter, so both see the same
 * filter. start and the pull-down gesture request the first page, and pull-up requests the next
 * one. Every reply returns through showOrderList, which ends the gesture, toggles the empty view
 * and hands the rows to the adapter.
 */
package com.prisator.partner.ui.mine.order.fragment;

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
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.mine.order.fragment.adapter.MachineOrderAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MachineAddtionOrderFragment extends BaseMvpFragment implements MachineAddtionOrderContract.MachineAddtionOrderView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    MachineOrderAdapter adapter;

    /**
     * Keeps type in the arguments Bundle rather than a field, so it survives the system recreating
     * the fragment. A fragment made without this factory has no arguments and fails when type is
     * read.
     */
    public static MachineAddtionOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MachineAddtionOrderFragment fragment = new MachineAddtionOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        // Pull-down asks for page 1 again; pull-up asks for the page after the last one loaded.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((MachineAddtionOrderContract.MachineAddtionOrderPresenter) presenter).requestOrders(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((MachineAddtionOrderContract.MachineAddtionOrderPresenter) presenter).requestOrders(false);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(50));
        // The adapter is only created here, so showOrderList must not receive rows before
        // initViews has run.
        adapter = new MachineOrderAdapter(getActivity(), getArguments().getInt("type"));
        adapter.setListener(new ResultCallback() {
            @Override
            public void onResult(int type) {
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        tv_empty.setText(R.string.empty_machine_order);
        initRecyclerView();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showOrderList(boolean refresh, ArrayList<MachineOrder> orders) {
        // On refresh, 0 rows or a failed request (null) show ll_empty, while 5 rows hide it.
        // setNoMoreData(false) re-enables load-more after an earlier page came back empty.
        if (refresh) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            if (orders == null || orders.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }
        } else {
            // Loading more with no rows takes the other refresh-layout branch from loading more
            // with rows or a failed load.
            if (orders != null && orders.size() == 0) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        // A failed load (null) leaves the adapter's current rows in place; an empty list still
        // reaches the adapter together with the refresh flag.
        if (orders != null) {
            adapter.setOrders(refresh, orders);
        }
    }

    /**
     * The initial load goes through the same refresh path as pull-down, so on success it also
     * resets the presenter's page counter.
     */
    @Override
    public void start() {
        ((MachineAddtionOrderContract.MachineAddtionOrderPresenter) presenter).requestOrders(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_machine_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Built from the arguments, so newInstance's Bundle must be set before createPresenter runs.
     */
    protected MachineAddtionOrderContract.MachineAddtionOrderPresenter buildPresenter() {
        return new MachineAddtionOrderPresenterImpl(this, getArguments().getInt("type"));
    }
}
