/*
 * Shows two WorkOrderFragment lists in one container behind two tabs, and the launching intent's
 * dispatchFlag decides what the tabs mean. With "1" they become staff and subordinate-partner
 * lists separated by agentFlag. With any other value, null included, they become pending and
 * finished lists separated by finishFlag. initListener always creates the fragments fresh, and
 * they are switched with a hide-all-then-show transaction; the search button carries the same flag
 * onward.
 */
package com.prisator.partner.ui.workorder.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.search.SearchActivity;
import com.prisator.partner.ui.workorder.fragment.mine.WorkOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package com.prisator.partner.ui.workorder.mine
 * @Description: 我的工单页面
 */
public class MineOrderActivity extends BaseTitleActivity implements MineOrderContract.View2 {
    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.ll_pending)
    LinearLayout llPending;
    @BindView(R.id.tv_finished)
    TextView tvFinished;
    @BindView(R.id.ll_finished)
    LinearLayout llFinished;
    /**
     * Read once from the intent in initListener; stays null if the extra is missing.
     */
    private String dispatchFlag;
    Fragment pendingFragment;
    Fragment finishedFragment;

    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void start() {

    }

    /**
     * Clicks land on the LinearLayout wrappers, while the TextViews inside only carry the styling.
     */
    @OnClick({R.id.ll_pending, R.id.ll_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pending:
                showFragment(pendingFragment);
                resetTabStyles();
                selectTab(tvPending, llPending);
                break;
            case R.id.ll_finished:
                showFragment(finishedFragment);
                resetTabStyles();
                selectTab(tvFinished, llFinished);
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (!fragment.isAdded()) {
            // No tag is given here, and initListener never looks fragments up, so a recreated
            // activity builds new ones.
            ft.add(R.id.content, fragment);
        }
        for (Fragment item : fragments) {
            ft.hide(item);
        }
        ft.show(fragment);

        ft.commitNow();
    }

    /**
     * Disabling the wrapper layout, not the text, is what blocks a repeat click on the current
     * tab.
     */
    private void selectTab(TextView view, LinearLayout layout) {
        view.setTextColor(getResources().getColor(R.color.common_tv_blue));
        view.setBackgroundResource(R.drawable.bottom_line_blue);
        layout.setEnabled(false);
    }

    private void resetTabStyles() {
        tvPending.setTextColor(getResources().getColor(R.color.light_black));
        // Clearing the background removes the blue underline that selectTab set.
        tvPending.setBackground(null);
        tvFinished.setTextColor(getResources().getColor(R.color.light_black));
        tvFinished.setBackground(null);
        llPending.setEnabled(true);
        llFinished.setEnabled(true);
    }

    protected MineOrderContract.Presenter newPresenter() {
        return new MineOrderPresenter(this, this);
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
        dispatchFlag = getIntent().getStringExtra("dispatchFlag");
        // "1".equals accepts a null extra; a missing dispatchFlag, for example, gives the pending
        // and finished labels.
        tvPending.setText("1".equals(dispatchFlag) ? R.string.staff : R.string.pending);
        tvFinished.setText("1".equals(dispatchFlag) ? R.string.subordinate_partner : R.string.finished);
        pendingFragment = new WorkOrderFragment();

        Bundle bundle = new Bundle();
        bundle.putString("dispatchFlag", dispatchFlag);
        // The key depends on the flag while the values stay "0" and "1": with dispatchFlag "1" the
        // pending fragment gets agentFlag "0", otherwise finishFlag "0". dispatchFlag itself is
        // stored as it is, even when null.
        bundle.putString("1".equals(dispatchFlag) ? "agentFlag" : "finishFlag", "0");
        pendingFragment.setArguments(bundle);

        finishedFragment = new WorkOrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("dispatchFlag", dispatchFlag);
        bundle1.putString("1".equals(dispatchFlag) ? "agentFlag" : "finishFlag", "1");
        finishedFragment.setArguments(bundle1);

        fragments.add(pendingFragment);
        fragments.add(finishedFragment);

        showFragment(pendingFragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_work_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void toHome() {
        super.toHome();
        // Passes the same dispatchFlag to search, null included.
        SearchActivity.startWorkOrder(this, dispatchFlag);
    }
}
