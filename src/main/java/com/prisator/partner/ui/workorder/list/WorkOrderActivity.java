/*
 * Shows two work-order lists, pending and finished, as WorkOrderFragment instances that share one
 * container and are switched by two tab views. initListener builds or recovers both fragments,
 * registers them in a list and shows the pending one. onViewClicked then swaps the visible
 * fragment and restyles the tabs. A fragment's list position doubles as its manager tag, so a
 * recreated activity finds the fragments the manager kept instead of making duplicates.
 */
package com.prisator.partner.ui.workorder.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.ui.workorder.fragment.mine.WorkOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.prisator.partner.ui.workorder.list
 * @Description: 我的工单页面
 */
public class WorkOrderActivity extends BaseTitleActivity implements WorkOrderContract.View2 {
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    Fragment pendingFragment;
    Fragment finishedFragment;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void start() {

    }

    /**
     * Each branch resets both tabs before selecting one; in the reverse order the reset would wipe
     * out the selected style at once.
     */
    @OnClick({R.id.tv_pending, R.id.tv_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pending:
                showFragment(pendingFragment);
                resetTabStyles();
                selectTab(tvPending);
                break;
            case R.id.tv_finished:
                showFragment(finishedFragment);
                resetTabStyles();
                selectTab(tvFinished);
                break;
        }
    }

    /**
     * Adds, hides and shows in a single transaction, so only the requested fragment stays visible.
     */
    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (!fragment.isAdded()) {
            // The tag is the fragment's index in fragments, "0" for pending and "1" for finished,
            // which matches the lookups in initListener; a fragment missing from the list would
            // get the tag "-1".
            ft.add(R.id.content, fragment, String.valueOf(fragments.indexOf(fragment)));
        }
        for (Fragment item : fragments) {
            ft.hide(item);
        }
        ft.show(fragment);

        // commitNow applies the change before returning, so isAdded() is already true on the next
        // tab click and the fragment is not added twice.
        ft.commitNow();
    }

    private void selectTab(TextView view) {
        view.setBackgroundColor(getResources().getColor(R.color.white));
        view.setTextColor(getResources().getColor(R.color.common_tv_blue));
        // Disabling the current tab makes a repeat click on it do nothing until resetTabStyles
        // enables it again.
        view.setEnabled(false);
    }

    private void resetTabStyles() {
        tvPending.setBackgroundResource(R.drawable.xzjj_left_pree_bg);
        tvFinished.setBackgroundResource(R.drawable.xzjj_middle_pree_bg);
        tvPending.setTextColor(getResources().getColor(R.color.white));
        tvFinished.setTextColor(getResources().getColor(R.color.white));
        tvPending.setEnabled(true);
        tvFinished.setEnabled(true);
    }

    protected WorkOrderContract.Presenter newPresenter() {
        return new WorkOrderListPresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.my_work_order;
    }

    @Override
    public void initData() {
        setHomeIcon(R.mipmap.hhrfr_icon_search);
    }

    @Override
    public void initListener() {
        FragmentManager fm = getSupportFragmentManager();
        // A fragment found under tag "0" was restored by the manager and keeps its own arguments;
        // only a newly created one gets finishFlag "0" and dispatchFlag "0".
        pendingFragment = fm.findFragmentByTag("0");
        if (pendingFragment == null) {
            pendingFragment = new WorkOrderFragment();

            Bundle bundle = new Bundle();
            bundle.putString("finishFlag", "0");
            bundle.putString("dispatchFlag", "0");
            pendingFragment.setArguments(bundle);
        }

        finishedFragment = fm.findFragmentByTag("1");
        if (finishedFragment == null) {
            finishedFragment = new WorkOrderFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("finishFlag", "1");
            bundle1.putString("dispatchFlag", "0");
            finishedFragment.setArguments(bundle1);
        }

        // Both fragments must be in the list before showFragment runs, because the list supplies
        // the add tag and the set of fragments to hide.
        fragments.add(pendingFragment);
        fragments.add(finishedFragment);

        showFragment(pendingFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void toHome() {
        super.toHome();
        // Opens search with this type string exactly as written, leading space included.
        SearchActivity.startWithType(this, " pos_merchant");
    }
}
