/*
 * Shows one staff member's details, fetched by the id passed in the launching intent under
 * "staffId". initData hands the id to the presenter, which calls back showStaffDetail. That method
 * sets the title to the staff name and fills each labelled row. It uses a fixed placeholder where
 * optional values are empty, and divides money amounts by 100 before formatting.
 */
package com.prisator.partner.ui.staff.detail;

import android.text.TextUtils;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.StaffDetailBean;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.widget.ItemLinearLayoutLeftAlignWIthBg;

public class StaffDetailActivity extends BaseTitleActivity implements StaffDetailContract.View2 {

    /**
     * Read from the intent in initData; null if the extra is absent, and passed on unchanged.
     */
    String staffId;
    @BindView(R.id.it_phone_no)
    ItemLinearLayoutLeftAlignWIthBg itPhoneNo;
    @BindView(R.id.it_account)
    ItemLinearLayoutLeftAlignWIthBg itAccount;
    @BindView(R.id.it_salary)
    ItemLinearLayoutLeftAlignWIthBg itSalary;
    @BindView(R.id.it_job_no)
    ItemLinearLayoutLeftAlignWIthBg itJobNo;
    @BindView(R.id.it_remark)
    ItemLinearLayoutLeftAlignWIthBg itRemark;
    @BindView(R.id.it_add_time)
    ItemLinearLayoutLeftAlignWIthBg itAddTime;
    @BindView(R.id.it_mpos)
    ItemLinearLayoutLeftAlignWIthBg itMpos;
    @BindView(R.id.it_mpos_contributed)
    ItemLinearLayoutLeftAlignWIthBg itMposContributed;
    @BindView(R.id.it_pos)
    ItemLinearLayoutLeftAlignWIthBg itPos;
    @BindView(R.id.it_pos_contributed)
    ItemLinearLayoutLeftAlignWIthBg itPosContributed;
    @BindView(R.id.it_orders)
    ItemLinearLayoutLeftAlignWIthBg itOrders;
    @BindView(R.id.it_development_partner)
    ItemLinearLayoutLeftAlignWIthBg itDevelopmentPartner;
    @BindView(R.id.it_partner_contributed)
    ItemLinearLayoutLeftAlignWIthBg itPartnerContributed;

    protected StaffDetailContract.Presenter newPresenter() {
        return new StaffDetailPresenter(this, this);
    }

    @Override
    public void showStaffDetail(StaffDetailBean staffDetailBean) {
        StaffDetailBean.DataBean data = staffDetailBean.getData();
        setTitleText(data.getName());
        itPhoneNo.setRightText(data.getPhone());
        itAccount.setRightText(data.getAccount());
        // amounts come in cents
        itSalary.setRightText(TextUtils.isEmpty(data.getSalary()) ? "暂无" : FormatUtils.formatNumber(Double.valueOf(Double.valueOf(data.getSalary()) / 100)));
        itJobNo.setRightText(TextUtils.isEmpty(data.getEmpNo()) ? "暂无" : data.getEmpNo());
        itRemark.setRightText(TextUtils.isEmpty(data.getRemark()) ? "暂无" : data.getRemark());
        // The creation time goes through DateUtils.formatDate; the four POS rows below are shown
        // as received, with no placeholder.
        itAddTime.setRightText(DateUtils.formatDate(data.getCreateTime()));

        itMpos.setRightText(data.getMerNumMPos());
        itMposContributed.setRightText(data.getProfitMPosMer());
        itPos.setRightText(data.getMerNumPosP());
        itPosContributed.setRightText(data.getProfitPosPMer());
        // The partner count and partner profit come from the top-level bean, not from getData();
        // the profit uses the same divide-by-100 step as the salary.
        itDevelopmentPartner.setRightText(TextUtils.isEmpty(staffDetailBean.getAgentNum()) ? "暂无" : staffDetailBean.getAgentNum());
        itPartnerContributed.setRightText(TextUtils.isEmpty(staffDetailBean.getProfitAgent()) ? "暂无" : FormatUtils.formatNumber(Double.valueOf(Double.valueOf(staffDetailBean.getProfitAgent()) / 100)));
    }


    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        // There is no fixed title; showStaffDetail sets it from the staff name once data arrives.
        return 0;
    }

    @Override
    public void initData() {
        staffId = getIntent().getStringExtra("staffId");
        ((StaffDetailContract.Presenter) presenter).loadStaffDetail(staffId);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_staff_detail;
    }

    @Override
    protected com.prisator.partner.ui.base.BasePresenter createPresenter() {
        return newPresenter();
    }
}
