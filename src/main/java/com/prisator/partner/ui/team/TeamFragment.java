/*
 * Shows the team tab: counts of partners, merchants, devices, staff and work orders, and opens
 * list, add and order screens when their areas are tapped. The teamAccount flag, read from the
 * session when the fragment is built, picks one of two layouts: the full one filled by
 * fillTeamView, or a compact one filled by fillTeamViewCompact. initViews sets the title, switches
 * layouts when needed and asks the presenter for permission rows, which arrive through
 * showFenlunResult and can turn on jinjianEnabled. initData and onResume each request team data,
 * and showTeamData writes it into whichever layout is visible.
 */
package com.prisator.partner.ui.team;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.FenlunBean;
import com.prisator.partner.bean.TeamBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.device.mpos.MPosDeviceActivity;
import com.prisator.partner.ui.device.pos.PosDeviceActivity;
import com.prisator.partner.ui.merchant.mpos.MPosMerchantActivity;
import com.prisator.partner.ui.merchant.pos.PosMerchantActivity;
import com.prisator.partner.ui.neworder.NewOrderActivity;
import com.prisator.partner.ui.partner.add.AddPartnerActivity;
import com.prisator.partner.ui.partner.audit.list.PartnerAuditActivity;
import com.prisator.partner.ui.partner.list.PartnerListActivity;
import com.prisator.partner.ui.staff.add.AddStaffActivity;
import com.prisator.partner.ui.staff.list.StaffListActivity;
import com.prisator.partner.ui.workorder.mine.MineOrderActivity;
import com.prisator.partner.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队tab
 */
public class TeamFragment extends BaseMvpFragment implements TeamContract.TeamContractView {

    /**
     * In team accounts the title shows the team string; otherwise initViews replaces it with the
     * operator's account name and restyles it.
     */
    @BindView(R.id.title)
    TextView title;

    /**
     * Views of the full layout, written only by fillTeamView.
     */
    @BindView(R.id.tv_partner)
    TextView tvPartner;
    @BindView(R.id.tv_staff_name1)
    TextView tvStaffName1;
    @BindView(R.id.tv_new_add_num)
    TextView tvNewAddNum;
    @BindView(R.id.tv_stay_audit_num)
    TextView tvStayAuditNum;
    @BindView(R.id.tv_commercial_tenant)
    TextView tvCommercialTenant;
    @BindView(R.id.tv_pos_num)
    TextView tvPosNum;
    @BindView(R.id.tv_mpos_num)
    TextView tvMposNum;

    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.tv_eq_pos_num)
    TextView tvEqPosNum;
    @BindView(R.id.tv_eq_mpos_num)
    TextView tvEqMposNum;

    @BindView(R.id.td_staff)
    TextView tdStaff;
    @BindView(R.id.td_work_order)
    TextView tdWorkOrder;
    @BindView(R.id.tv_allocation_work_order)
    TextView tvAllocationWorkOrder;
    @BindView(R.id.tv_unfinished_work_order)
    TextView tvUnfinishedWorkOrder;

    /**
     * Views ending in 2 belong to the compact layout and are written only by fillTeamViewCompact.
     */
    @BindView(R.id.tv_pos_num2)
    TextView tvPosNum2;
    @BindView(R.id.tv_new_add_num2)
    TextView tvNewAddNum2;
    @BindView(R.id.tv_stay_audit_num2)
    TextView tvStayAuditNum2;
    @BindView(R.id.tv_mpos_num2)
    TextView tvMposNum2;
    @BindView(R.id.ll_team_content)
    LinearLayout llTeamContent;
    @BindView(R.id.ll_team_content2)
    LinearLayout llTeamContent2;
    @BindView(R.id.td_work_order2)
    TextView tdWorkOrder2;
    @BindView(R.id.tv_allocation_work_order2)
    TextView tvAllocationWorkOrder2;
    @BindView(R.id.tv_unfinished_work_order2)
    TextView tvUnfinishedWorkOrder2;
    /**
     * Evaluated once, when the fragment instance is constructed, so a session change afterwards
     * only takes effect in a new fragment. initViews and showTeamData both branch on it, so the
     * shown layout and the filled views always match.
     */
    private boolean teamAccount = UserSession.getInstance().isUserFlagNotSix();
    @BindView(R.id.ll_partner)
    LinearLayout llPartner;
    @BindView(R.id.ll_staff)
    LinearLayout llStaff;
    @BindView(R.id.ll_merchant)
    LinearLayout llMerchant;
    @BindView(R.id.ll_machine)
    LinearLayout llMachine;
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;
    @BindView(R.id.ll_work_order)
    LinearLayout llWorkOrder;

    /**
     * Starts false, so a tap on a jinjian button before showFenlunResult has run is refused with
     * the "not opened" toast.
     */
    boolean jinjianEnabled = false; // 团队添加进件权限开关

    /**
     * Expects getData(), getStaff() and getWorkBill() to be non-null, since each is dereferenced
     * directly. Each count is concatenated with its unit, so a subAgent of 3 shows as "3人".
     */
    private void fillTeamView(TeamBean beans) {
        TeamBean.DataBean teamBean = beans.getData();
        tvPartner.setText("合伙人");
        tvNewAddNum.setText(teamBean.getSubAgent() + "人");
        tvStayAuditNum.setText(teamBean.getWriteAudit() + "人");

        // The merchant and device totals carry a label prefix, while the POS and MPOS splits below
        // them show only the number and unit.
        tvCommercialTenant.setText("商户：" + teamBean.getMerchant() + "户");
        tvPosNum.setText(teamBean.getPosPMerchant() + "户");
        tvMposNum.setText(teamBean.getMPosMerchant() + "户");

        tvEquipment.setText("设备：" + teamBean.getSn() + "台");
        tvEqPosNum.setText(teamBean.getPosPSn() + "台");
        tvEqMposNum.setText(teamBean.getMPosSn() + "台");

        tdStaff.setText("员工");
        tvStaffName1.setText(teamBean.getStaff().getCount() + "人");

        // The work order total has a label but no unit, unlike the pending and in-transit counts
        // beneath it.
        tdWorkOrder.setText("工单：" + teamBean.getWorkBill().getTotal());
        tvAllocationWorkOrder.setText(teamBean.getWorkBill().getPendTotal() + "单");
        tvUnfinishedWorkOrder.setText(teamBean.getWorkBill().getTransTotal() + "单");
    }

    /**
     * The compact layout shows no device or staff counts, and only the POS/MPOS merchant split
     * rather than the merchant total.
     */
    private void fillTeamViewCompact(TeamBean beans) {
        TeamBean.DataBean teamBean = beans.getData();
        tvPosNum2.setText(teamBean.getPosPMerchant() + "户");
        tvMposNum2.setText(teamBean.getMPosMerchant() + "户");
        tvNewAddNum2.setText(teamBean.getSubAgent() + "人");
        tvStayAuditNum2.setText(teamBean.getWriteAudit() + "人");
        tdWorkOrder2.setText("工单：" + teamBean.getWorkBill().getTotal());
        tvAllocationWorkOrder2.setText(teamBean.getWorkBill().getPendTotal() + "单");
        tvUnfinishedWorkOrder2.setText(teamBean.getWorkBill().getTransTotal() + "单");
    }

    /**
     * Besides choosing the title and layout, this sends the permission request whose result sets
     * jinjianEnabled.
     */
    @Override
    protected void initViews() {

        if (teamAccount) {
            title.setText(R.string.team);
        } else {
            // The non-team branch restyles the title so it reads as an account name rather than a
            // tab heading.
            title.setGravity(Gravity.CENTER_VERTICAL);
            title.setText(UserSession.getInstance().getOperatorInfo().getAccount());
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is 26sp.
            title.setTextSize(2, 26);
            title.setTextColor(getResources().getColor(R.color.common_tv_blue));
            // Hiding the full block and showing the compact one here must stay in step with the
            // fillTeamViewCompact branch in showTeamData.
            llTeamContent.setVisibility(View.GONE);
            llTeamContent2.setVisibility(View.VISIBLE);
        }
        ((TeamContract.TeamContractPresenter) presenter).fetchFenlun(); // 获取权限
    }

    @Override
    public void start() {

    }

    /**
     * Requests team data with two empty strings. onResume sends the same request, so the counts
     * refresh each time the tab returns to the foreground.
     */
    @Override
    protected void initData() {
        ((TeamContract.TeamContractPresenter) presenter).fetchTeamData("", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTeamPresenter();
    }

    /**
     * Passes this fragment as the view and the host activity to the presenter. Because it is
     * protected, a subclass can supply a different presenter.
     */
    protected TeamContract.TeamContractPresenter createTeamPresenter() {
        return new TeamPresenter(this,attachedActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TeamContract.TeamContractPresenter) presenter).fetchTeamData("", "");
    }

    /**
     * Collects the distinct physnType values, then enables jinjian if "7" is among them. For
     * example, row types "3", "7", "3" give typeIds ["3", "7"] and set the flag. The method only
     * ever sets the flag to true, so a later result without "7" leaves it unchanged. It also
     * expects getRows() to be non-null.
     */
    @Override
    public void showFenlunResult(FenlunBean result) {
        // 获取权限，判断是否能添加进件
        List<FenlunBean.RowsBean> rows = result.getRows();
        // The contains check keeps only the first occurrence of each type, in row order.
        ArrayList<String> typeIds = new ArrayList<>();
        for (FenlunBean.RowsBean row : rows) {
            if (!typeIds.contains(row.getPhysnType())) {
                typeIds.add(row.getPhysnType());
            }
        }

        for (String id:typeIds) {
            if("7".equals(id)){
                jinjianEnabled = true;
            }
        }
    }

    /**
     * Routes the same TeamBean to the filler that matches the layout initViews made visible.
     */
    @Override
    public void showTeamData(TeamBean beans) {
        if (teamAccount) {
            fillTeamView(beans);
        } else {
            fillTeamViewCompact(beans);
        }

    }

    /**
     * Each full-layout ID has a compact counterpart ending in 2, and both share one case below, so
     * the two layouts lead to the same screens.
     */
    @OnClick(value = {R.id.iv_add, R.id.iv_add2, R.id.ll_commercial_tenant_left, R.id.ll_commercial_tenant_right,
            R.id.ll_commercial_tenant_left2, R.id.ll_commercial_tenant_right2, R.id.ll_partner_left,
            R.id.ll_partner_right, R.id.ll_partner_left2, R.id.ll_partner_right2,
            R.id.ll_allocation_work_order, R.id.ll_unfinished_work_order, R.id.ll_allocation_work_order2,
            R.id.ll_unfinished_work_order2, R.id.iv_staff_add, R.id.ll_equipment_left, R.id.ll_equipment_right, R.id.iv_staff_next, R.id.iv_purchase,
            R.id.ll_staff, R.id.iv_jinjian, R.id.iv_jinjian2})
    public void onViewClicked(View v) {
        // Each case builds its own Intent and starts it at once; cases that return early or do
        // nothing leave it null and unused.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_staff_add:
                // 添加员工页面
                intent = new Intent(attachedActivity, AddStaffActivity.class);
                attachedActivity.startActivity(intent);
                break;
            // The arrow icon and the whole staff row both open the staff list.
            case R.id.iv_staff_next:
            case R.id.ll_staff:
                // 员工列表页面
                intent = new Intent(attachedActivity, StaffListActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.iv_add:
            case R.id.iv_add2:
                //跳转添加合伙人
                intent = new Intent(attachedActivity, AddPartnerActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_partner_left:
            case R.id.ll_partner_left2:
                //跳转合伙人列表
                intent = new Intent(attachedActivity, PartnerListActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_partner_right:
            case R.id.ll_partner_right2:
                // 待审核合伙人列表
                intent = new Intent(attachedActivity, PartnerAuditActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_commercial_tenant_left:
            case R.id.ll_commercial_tenant_left2:
                //跳转pos商户列表
                intent = new Intent(attachedActivity, PosMerchantActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_commercial_tenant_right:
            case R.id.ll_commercial_tenant_right2:
                //跳转Mpos商户列表
                intent = new Intent(attachedActivity, MPosMerchantActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_equipment_left:
                //跳转pos设备列表
                intent = new Intent(attachedActivity, PosDeviceActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_equipment_right:
                //跳转Mpos设备列表
                intent = new Intent(attachedActivity, MPosDeviceActivity.class);
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_allocation_work_order:
            case R.id.ll_allocation_work_order2:
                //待分配工单
                intent = new Intent(attachedActivity,MineOrderActivity.class).putExtra("dispatchFlag","0");
                attachedActivity.startActivity(intent);
                break;
            case R.id.ll_unfinished_work_order:
            case R.id.ll_unfinished_work_order2:
                //未完结工单
                intent = new Intent(attachedActivity,MineOrderActivity.class).putExtra("dispatchFlag","1");
                attachedActivity.startActivity(intent);
                break;
            case R.id.iv_purchase:
                break;
            case R.id.iv_jinjian:
            case R.id.iv_jinjian2:
                // Users whose userFlag is 8 are stopped first, with a redirect toast, whatever
                // permission they hold.
                if (UserSession.getInstance().getUserBean().getUserFlag()==8) {
                    showToast("分公司进件请登录PC版合伙人平台");
                    return;
                }
                // Otherwise the tap is allowed only after showFenlunResult has found permission
                // type "7".
                if(!jinjianEnabled){
                    ToastUtils.showMessage(getActivity(),"进件权限未开通");
                    return;
                }
                intent = new Intent(attachedActivity, NewOrderActivity.class);
                attachedActivity.startActivity(intent);
                break;
        }

    }

}
