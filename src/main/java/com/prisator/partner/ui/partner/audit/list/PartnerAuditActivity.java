/*
 * Hosts two PartnerAuditFragment tabs, one with type "0" and one with type "1", in the content
 * container and switches between them with two tab labels. initListener creates or recovers the
 * fragments and shows the first one. onViewClicked shows the chosen fragment and restyles the
 * tabs. Only one fragment is visible at a time, and each is added once and afterwards only hidden
 * or shown.
 */
package com.prisator.partner.ui.partner.audit.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.partner.audit.fragment.PartnerAuditFragment;

import java.util.ArrayList;
import java.util.List;

public class PartnerAuditActivity extends BaseTitleActivity<PartnerAuditListContract.PartnerAuditListPresenter> implements PartnerAuditListContract.PartnerAuditListView {


    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected PartnerAuditListContract.PartnerAuditListPresenter createPresenter() {
        return new PartnerAuditListPresenterImpl(this, this);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.partner_audit;
    }

    @Override
    public void initData() {

        tvPending.setText(R.string.tab_cash_undisposed);
        tvFinished.setText(R.string.tab_cash_disposed);

    }

    Fragment pendingFragment;
    Fragment finishedFragment;

    @Override
    public void initListener() {
        // Each fragment's tag equals its type string, so after the activity is recreated the
        // existing fragment is found here and no second copy is added.
        pendingFragment = getSupportFragmentManager().findFragmentByTag("0");
        if (pendingFragment == null) {
            pendingFragment = new PartnerAuditFragment();
            Bundle pendingBundle = new Bundle();
            pendingBundle.putString("type", "0");
            pendingFragment.setArguments(pendingBundle);
        }

        finishedFragment = getSupportFragmentManager().findFragmentByTag("1");
        if (finishedFragment == null) {
            finishedFragment = new PartnerAuditFragment();
            Bundle finishedBundle = new Bundle();
            finishedBundle.putString("type", "1");
            finishedFragment.setArguments(finishedBundle);
        }


        // This list drives the hide loop in showFragment, so both fragments must be in it before
        // the first call.
        fragments.add(pendingFragment);
        fragments.add(finishedFragment);

        showFragment(pendingFragment);
    }


    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Adds the fragment on first display, tagged with its type. commitNow applies this at
        // once, so isAdded is already true on the next call.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.content, fragment, fragment.getArguments().getString("type"));
        }
        // Hides every fragment and then shows the chosen one, all in the same transaction.
        for (Fragment f : fragments) {
            fragmentTransaction.hide(f);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order;
    }

    private void selectTab(TextView textView) {
        textView.setBackgroundColor(getResources().getColor(R.color.white));
        textView.setTextColor(getResources().getColor(R.color.common_tv_blue));
        // Disabling the selected tab ignores repeat clicks on it; resetTabStyles enables both tabs
        // again before the next selection.
        textView.setEnabled(false);
    }

    private void resetTabStyles() {

        tvPending.setBackgroundResource(R.drawable.xzjj_left_pree_bg);
        tvFinished.setBackgroundResource(R.drawable.xzjj_middle_pree_bg);

        tvPending.setTextColor(getResources().getColor(R.color.black));
        tvFinished.setTextColor(getResources().getColor(R.color.black));

        tvPending.setEnabled(true);
        tvFinished.setEnabled(true);
    }

    @OnClick({R.id.tv_pending, R.id.tv_finished})
    public void onViewClicked(View view) {
        TextView tvSelected = null;
        switch (view.getId()) {
            case R.id.tv_pending:
                showFragment(pendingFragment);
                resetTabStyles();
                tvSelected = tvPending;
                break;
            case R.id.tv_finished:
                showFragment(finishedFragment);
                resetTabStyles();
                tvSelected = tvFinished;
                break;
            default:
                return;
        }
        selectTab(tvSelected);     //当前选中TAB
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @BindView(R.id.tv_pending)
    TextView tvPending;
    @BindView(R.id.tv_finished)
    TextView tvFinished;

}
