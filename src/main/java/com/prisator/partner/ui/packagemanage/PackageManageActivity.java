/*
 * Shows the current user's profit-share packages in a list. Each onResume asks the presenter for
 * the physn_type config. When that arrives, the config is parsed into a map, a new adapter is
 * built with that map, and only then is the profit config list requested; the returned rows
 * replace the adapter's data. Tapping a row opens FenLunDetailActivity with that row as a
 * Parcelable and type "11". The create button opens CreatePackageActivity.
 */
package com.prisator.partner.ui.packagemanage;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.PhysnTypeBean;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.packagemanage.adapter.PackageAdapter;
import com.prisator.partner.ui.packagemanage.create_first.CreatePackageActivity;
import com.prisator.partner.ui.partner.fenlun.detail.FenLunDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PackageManageActivity extends BaseTitleActivity implements PackageManageContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_create)
    TextView tvCreate;

    /**
     * Parsed from the physn_type rows and given to each new adapter; it is null until the first
     * showPhysnType.
     */
    private Map<String, String> configMap;
    /**
     * The click handler indexes this list, so it must stay the same list the adapter shows;
     * showProfitConfig keeps the two in step.
     */
    private List<ProfitConfigBean.RowsBean> rows;
    private PackageAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, PackageManageActivity.class);
        context.startActivity(starter);
    }

    /**
     * Does nothing here; loading is started from onResume instead.
     */
    @Override
    public void start() {
    }

    @Override
    public int getTitleResId() {
        return R.string.package_manage;
    }

    @Override
    public void initData() {
        // Starts empty so the first adapter, built before the list arrives, has rows to hold.
        rows = new ArrayList<>();
        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(16));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_manage;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the contract-typed presenter; the activity passes itself as both view and context.
     */
    protected PackageManageContract.Presenter newPresenter() {
        return new PackageManagePresenter(this, this);
    }

    @Override
    public void showPhysnType(PhysnTypeBean bean) {
        configMap = ((PackageManageContract.Presenter) presenter).parseConfig(bean.getRows());
        initRecyclerView();
        ((PackageManageContract.Presenter) presenter).loadProfitConfig();
    }

    private void initRecyclerView() {
        // Each call builds a fresh adapter, so every resume replaces the old one with the latest
        // configMap.
        adapter = new PackageAdapter(rows, this, configMap);

        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                Intent intent = new Intent(PackageManageActivity.this, FenLunDetailActivity.class);
                // The row must implement Parcelable, or this cast throws ClassCastException.
                intent.putExtra("rowsBean", (Parcelable) rows.get(position));
                intent.putExtra("type", "11");
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from the create screen reloads both config and list.
        super.onResume();
        ((PackageManageContract.Presenter) presenter).loadPhysnType();
    }

    @Override
    public void showProfitConfig(ProfitConfigBean bean) {
        // Reassigning rows keeps click positions pointing into the list the adapter now shows.
        rows = bean.getRows();
        adapter.setData(bean.getRows());
        mRecyclerView.scrollToPosition(0);
    }

    @OnClick(R.id.tv_create)
    public void onViewClicked() {
        CreatePackageActivity.start(this);
    }
}
