/*
 * Hosts a three-tab screen of cash-out audit lists. initData builds one CashOutAuditFragment per
 * tab with the arguments 1, 2 and 3 and pairs them in order with the undisposed, hand-up and
 * disposed titles. It then hands both lists to a CashOutAuditPagerAdapter, which the ViewPager
 * shows. The presenter keeps a reference to this view and does no other work.
 */
package com.prisator.partner.ui.home.cashaudit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.home.cashaudit.fragment.CashOutAuditFragment;
import com.prisator.partner.utils.TabLayoutUtils;

import java.util.ArrayList;

public class CashOutAuditActivity extends BaseTitleActivity implements CashOutAuditContract.CashOutAuditView {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private ArrayList<Fragment> fragments;

    /**
     * Launches the screen with no extras, because everything it shows comes from its own
     * fragments.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CashOutAuditActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can return a different presenter while keeping
     * the contract type.
     */
    protected CashOutAuditContract.CashOutAuditPresenter newPresenter() {
        return new CashOutAuditPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTitleResId() {
        return R.string.cash_out_check;
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        // Order matters here: the pager adapter pairs each fragment with the title at the same
        // index, and it rejects lists of different lengths.
        fragments.add(CashOutAuditFragment.newInstance(1));
        fragments.add(CashOutAuditFragment.newInstance(2));
        fragments.add(CashOutAuditFragment.newInstance(3));
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.tab_cash_undisposed));
        titles.add(getString(R.string.tab_cash_hand_up));
        titles.add(getString(R.string.tab_cash_disposed));

        CashOutAuditPagerAdapter adapter = new CashOutAuditPagerAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        // A limit equal to the page count keeps all three fragments alive while switching tabs, so
        // their lists are not rebuilt.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setCurrentItem(0);
        // Tabs are built from the adapter's page titles, so this call must follow setAdapter. The
        // margin change must come after it so that there are tabs to adjust.
        tabs.setupWithViewPager(pager);
        TabLayoutUtils.setTabMargins(tabs, 20, 20);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_ou_audit;
    }
}
