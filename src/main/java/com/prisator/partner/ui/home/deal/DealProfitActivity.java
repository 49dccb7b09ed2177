/*
 * Shows transaction profit for a month or a date range across two tabs, each a DealFragment that
 * receives the same DealProfit. initListener creates both fragments and defaults the selection to
 * the current month; start attaches them, selects the left tab and asks the presenter for that
 * month. The date can change through the time picker built in initData or through
 * DateSelectActivity, whose result picks a month or a range and triggers the matching presenter
 * load. The presenter calls back into showProfit, which forwards the data to every fragment.
 */
package com.prisator.partner.ui.home.deal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.prisator.partner.R;
import com.prisator.partner.bean.DealProfit;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.dateselect.DateSelectActivity;
import com.prisator.partner.ui.home.deal.fragment.DealFragment;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.TimePickerHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DealProfitActivity extends BaseTitleActivity
        implements DealContract.DealView {
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    @BindView(R.id.iv_select_date)
    ImageView iv_select_date;

    @BindView(R.id.iv_tab_left)
    ImageView ivTabLeft;
    @BindView(R.id.tv_tab_left)
    TextView tvTabLeft;
    @BindView(R.id.ll_tab_left)
    LinearLayout llTabLeft;
    @BindView(R.id.iv_tab_right)
    ImageView ivTabRight;
    @BindView(R.id.tv_tab_right)
    TextView tvTabRight;
    @BindView(R.id.ll_tab_right)
    LinearLayout llTabRight;


    /**
     * Month currently requested; replaced by the picker or by a month result from
     * DateSelectActivity.
     */
    public Date selectedDate;
    /**
     * Passed to DateSelectActivity so it opens in the last chosen mode; set to 1 after a month
     * result and 2 after a range result.
     */
    public int dateType = 1;//1:月份选择 2:日期选择
    private TimePickerView datePicker;
    /**
     * Index 0 is the left tab's fragment and index 1 the right one; switchTab and start depend on
     * this order.
     */
    private ArrayList<Fragment> fragments;

    public static void start(Context context) {
        Intent intent = new Intent(context, DealProfitActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void start() {

        // Relies on initListener having already filled fragments and selectedDate; both fragments
        // are attached first so switchTab can hide one and show the other.
        addFragment(fragments.get(0));
        addFragment(fragments.get(1));
        switchTab(0);
        ((DealContract.DealPresenter) presenter).loadProfitByDate(selectedDate);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_profit;
    }

    @Override
    public int getTitleResId() {
        return R.string.income_analysis;
    }

    @OnClick({R.id.tv_right, R.id.iv_select_date, R.id.ll_tab_left, R.id.ll_tab_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                break;
            case R.id.iv_select_date:
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(this, DateSelectActivity.class).putExtra("dateType", dateType), 1);
                break;
            case R.id.ll_tab_left:
                switchTab(0);
                break;
            case R.id.ll_tab_right:
                switchTab(1);
                break;
        }
    }

    @Override
    public void initData() {
        // Picking a time here always reloads by month: the picked date sets the label and the
        // month range sent to the presenter.
        datePicker = TimePickerHelper.getInstance().showTimePicker(this, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                selectedDate = date;
                setDateText(DateUtils.formatYearMonth(selectedDate));
                ((DealContract.DealPresenter) presenter).loadProfitByDate(selectedDate);
            }
        });
    }

    @Override
    public void initListener() {
        fragments = new ArrayList<>();
        // Argument 1 goes to the left tab's fragment and 2 to the right one.
        DealFragment profitFrag = DealFragment.newInstance(1);
        fragments.add(profitFrag);

        DealFragment orderFrag = DealFragment.newInstance(2);
        fragments.add(orderFrag);

        // Defaults to the current month so the first load in start has a date.
        selectedDate = Calendar.getInstance().getTime();
        setDateText(DateUtils.formatYearMonth(selectedDate));

    }

    /**
     * The chosen tab gets blue text, a blue icon and a background while the other turns gray with
     * no background; positions other than 0 and 1 return without changing anything.
     */
    public void switchTab(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                llTabLeft.setBackgroundResource(R.drawable.jyfr_bg_right);
                tvTabLeft.setTextColor(getResources().getColor(R.color.common_tv_blue));
                ivTabLeft.setImageResource(R.drawable.jyfr_icon_profit_blue);

                // Resource id 0 removes the background.
                llTabRight.setBackgroundResource(0);
                tvTabRight.setTextColor(getResources().getColor(R.color.deal_tab_gray));
                ivTabRight.setImageResource(R.drawable.jyfr_icon_balance_gray);

                fragment = fragments.get(0);
                break;
            case 1:
                llTabLeft.setBackgroundResource(0);
                tvTabLeft.setTextColor(getResources().getColor(R.color.deal_tab_gray));
                ivTabLeft.setImageResource(R.drawable.jyfr_icon_profit_gray);

                llTabRight.setBackgroundResource(R.drawable.jyfr_bg_left);
                tvTabRight.setTextColor(getResources().getColor(R.color.common_tv_blue));
                ivTabRight.setImageResource(R.drawable.jyfr_icon_balance_blue);

                fragment = fragments.get(1);
                break;
            default:
                return;
        }
        showFragment(fragment);
    }


    private void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Adds the fragment if needed, hides every tab fragment, then shows only the target;
        // commitNow applies this before the method returns.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.content, fragment);
        }
        for (Fragment f : fragments) {
            fragmentTransaction.hide(f);
        }
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitNow();
    }

    private void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Attaches without hiding, so in start both fragments are added and switchTab(0) then
        // hides the right one.
        if (!fragment.isAdded()) {
            fragmentTransaction.add(R.id.content, fragment);
        }
        fragmentTransaction.commitNow();
    }

    protected DealContract.DealPresenter newDealPresenter() {
        return new DealPresenterImpl(this);
    }

    @Override
    public void showProfit(DealProfit data) {
        // A null result is ignored and the tabs keep what they showed.
        if (data == null)
            return;
        for (Fragment fragment : fragments) {
            // The cast holds because initListener stores only DealFragments.
            DealFragment frag = (DealFragment) fragment;
            frag.showProfit(data);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newDealPresenter();
    }

    public void setDateText(String text) {
        tv_select_date.setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a month in "date"; result code 3 carries a range in "startDate"
        // and "endDate"; other codes are ignored.
        if (requestCode == 1 && resultCode == 2) {
            String dateStr = data.getStringExtra("date");
            DateFormat formatter = new SimpleDateFormat("yyyy-MM");
            // If parsing fails, selectedDate keeps its previous month, yet the load still runs for
            // it and the label shows the raw string.
            try {
                selectedDate = formatter.parse(dateStr);
            } catch (Exception e) {
                //失败
            }
            dateType = 1;
            ((DealContract.DealPresenter) presenter).loadProfitByDate(selectedDate);
            tv_select_date.setText(data.getStringExtra("date"));
        } else if (requestCode == 1 && resultCode == 3) {
            dateType = 2;
            String sDate = data.getStringExtra("startDate");
            String eDate = data.getStringExtra("endDate");
            ((DealContract.DealPresenter) presenter).loadProfitByRange(sDate, eDate);
            // The label joins the two strings with 至, so start A and end B display as A至B.
            tv_select_date.setText(sDate + "至" + eDate);
        }
    }

}
