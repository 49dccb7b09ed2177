/*
 * Lets the user pick a merchant category in two levels and hands the chosen sub-category back to
 * the calling screen. initData reads netType from the intent and attaches an adapter over an empty
 * list. initListener asks the presenter for top-level categories, which arrive through
 * showCategories. Tapping a top-level row asks for its sub-categories, and showSubCategories
 * switches level to 1 only when rows come back. Tapping a sub-category returns a new RowsBean as
 * "mccBean" with RESULT_OK and finishes; at level 1 both back paths show the top-level list again
 * instead of leaving.
 */
package com.prisator.partner.ui.mcc;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MerRegGetMCCBean;
import com.prisator.partner.callback.ResultCallback;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.HeaderFooterAdapter;
import com.prisator.partner.ui.mcc.adapter.MCCAdapter;
import com.prisator.partner.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MCCAcitvity extends BaseTitleActivity implements MCCContract.MCCContractView {

    // level ０　是一级菜单　level １是子菜单
    private int level = 0;
    /**
     * Read from the "netType" intent extra and passed unchanged to both presenter requests.
     */
    private String netType;
    private List<RowsBean> categories;
    private List<RowsBean> subCategories;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private MCCAdapter adapter;
    /**
     * Last tapped row at either level; at level 1 it is the sub-category whose name and id are
     * returned.
     */
    private RowsBean selectedCategory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mcc;
    }

    @Override
    protected MCCContract.MCCContractPresenter createPresenter() {
        return new MCCPresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.please_select_category;
    }

    @Override
    public void initData() {
        // Both lists start empty so initAdapter can build the adapter before the first response
        // has arrived.
        categories = new ArrayList<>();
        subCategories = new ArrayList<>();
        netType = getIntent().getStringExtra("netType");

        mRecyclerView.addItemDecoration(new HeaderFooterAdapter.SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    public void initListener() {
        ((MCCContract.MCCContractPresenter) presenter).loadCategories(netType);
    }

    @Override
    public void start() {

    }

    private void initAdapter() {
        adapter = new MCCAdapter(categories, this);
        adapter.setOnItemClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // level decides what a tap means: at 0 the rows are categories and trigger a
                // sub-category load, at 1 they are the sub-categories from the last successful
                // load.
                if (level == 0) {
                    selectedCategory = categories.get(position);
                    ((MCCContract.MCCContractPresenter) presenter).loadSubCategories(categories.get(position).getId(), netType);
                } else {
                    selectedCategory = subCategories.get(position);
                    // Only the name and id are copied into the returned bean.
                    RowsBean data = new RowsBean(selectedCategory.getName(), selectedCategory.getId());
                    Intent intent = new Intent();
                    intent.putExtra("mccBean", data);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showCategories(MerRegGetMCCBean data) {
        categories = data.getRows();
        adapter.setData(categories);
    }

    @Override
    public void showSubCategories(MerRegGetMCCBean data) {
        // A missing or empty row list leaves level at 0 and the top-level list on screen, so the
        // user can pick another category.
        if (data.getRows() == null || data.getRows().size() == 0) {
            ToastUtils.showMessage(MCCAcitvity.this, "此行业暂不可选");
        } else {
            setTitleRes(R.string.Please_select_small_classes);
            level = 1;
            subCategories = data.getRows();
            adapter.setData(subCategories);
        }
    }

    @Override
    public void back() {
        //如果是二级菜单，则返回一级菜单
        if (level != 0) {
            // Restores the cached top-level list without a new request.
            adapter.setData(categories);
            level = 0;
            setTitleRes(R.string.please_select_category);
        } else {
            super.back();
        }
    }

    @Override
    public void onBackPressed() {
        //如果是二级菜单，则返回一级菜单
        if (level != 0) {
            // Same handling as back(), applied to the system back button.
            adapter.setData(categories);
            level = 0;
            setTitleRes(R.string.please_select_category);
        } else {
            super.onBackPressed();
        }
    }
}
