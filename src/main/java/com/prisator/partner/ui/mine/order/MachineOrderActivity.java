/*
 * Shows three order lists as swipeable pages under a tab strip. initData builds one
 * MachineAddtionOrderFragment per tab, with types 1, 2 and 3. It pairs them with three titles from
 * string resources and passes both lists to an OrderPagerAdapter, whose page titles the TabLayout
 * uses for its tabs. The presenter built here only holds the view; each page fragment loads its
 * own orders.
 */
package com.prisator.partner.ui.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.mine.order.fragment.MachineAddtionOrderFragment;
import com.prisator.partner.utils.TabLayoutUtils;

import java.util.ArrayList;

public class MachineOrderActivity extends BaseTitleActivity implements MachineOrderContract.MachineOrderView {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private ArrayList<Fragment> fragments;

    /**
     * Launch helper; the Intent carries no extras, so this screen needs nothing from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MachineOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.mine_device_addtion;
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // The int passed here becomes the page's filter type: the page presenter sends no status
        // filter for 1, updateStatus 0 for 2 and updateStatus 1 for 3.
        fragments.add(MachineAddtionOrderFragment.newInstance(1));
        fragments.add(MachineAddtionOrderFragment.newInstance(2));
        fragments.add(MachineAddtionOrderFragment.newInstance(3));

        // Titles must match the fragments one for one, in count and in order, or the adapter
        // constructor throws.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.order_tab_all));
        titles.add(getString(R.string.order_tab_wait));
        titles.add(getString(R.string.order_tab_done));

        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        // A limit equal to the page count (3) keeps every page alive while the user swipes, so no
        // list is torn down and reloaded.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setCurrentItem(0);

        // Runs after setAdapter so the tabs are created from the adapter's page titles.
        tabs.setupWithViewPager(pager);
        TabLayoutUtils.setTabMargins(tabs, 20, 20);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machine_addtion_order;
    }

    protected MachineOrderContract.MachineOrderPresenter buildPresenter() {
        return new MachineOrderPresenterImpl(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
