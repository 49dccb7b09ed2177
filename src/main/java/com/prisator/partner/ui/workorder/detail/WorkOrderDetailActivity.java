/*
 * Detail screen for one work order, plus its actions. The start() extras decide the mode:
 * isFeedback shows the status-detail entry instead of the action row. initListener asks the
 * presenter for the order, and showDetail fills the text fields and the history timeline. Taps are
 * ignored until a bill has arrived. A result of 8193 from the hand-on screen posts a RefreshInfo
 * event and reloads this screen.
 */
package com.prisator.partner.ui.workorder.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.RefreshInfo;
import com.prisator.partner.bean.TimeLine;
import com.prisator.partner.bean.WorkBillDetailBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.workorder.remark.RemarkActivity;
import com.prisator.partner.ui.workorder.replacement.ReplacementActivity;
import com.prisator.partner.ui.workorder.status.ChangeMachineActivity;
import com.prisator.partner.ui.workorder.status.WorkOrderClosedActivity;
import com.prisator.partner.ui.workorder.status.WorkOrderFinishedActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.widget.MyTimeLine;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One work order: its merchant, contact, address and history, and the ways on from it. An open
 * order can be handed on, have its machine replaced or changed, or get a
 * progress note; a handled one (isFeedback) leads to its status screen.
 */
public class WorkOrderDetailActivity extends BaseTitleActivity implements WorkBillDetailContract.View2, View.OnClickListener {

    private boolean isFeedback;
    private String workBillId;
    /**
     * Null until showDetail receives data; onClick relies on it being null to ignore early taps.
     */
    private WorkBillDetailBean.DataBean bill;
    private MyTimeLine timeLine;

    /**
     * The three values travel as intent extras; initData reads isFeedback and workBillId back.
     */
    public static void start(Context context, boolean isFeedback, String workBillId, String dispatchFlag) {
        Intent intent = new Intent(context, WorkOrderDetailActivity.class);
        intent.putExtra("isFeedback", isFeedback);
        intent.putExtra("workBillId", workBillId);
        intent.putExtra("dispatchFlag", dispatchFlag);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new WorkBillDetailPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_detail;
    }

    @Override
    public int getTitleResId() {
        return R.string.work_order_detail;
    }

    @Override
    public void initData() {
        isFeedback = getIntent().getBooleanExtra("isFeedback", false);
        workBillId = getIntent().getStringExtra("workBillId");
        timeLine = (MyTimeLine) findViewById(R.id.time_line);
        // The two views are toggled in opposite directions, so exactly one of them is visible.
        findViewById(R.id.ll_actions).setVisibility(isFeedback ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_status_detail).setVisibility(isFeedback ? View.VISIBLE : View.GONE);
        // One listener serves all six views and onClick switches on the id; views hidden by the
        // toggle above are registered too.
        for (int id : new int[]{R.id.tv_remark, R.id.tv_transfer, R.id.tv_replacement, R.id.tv_progress,
                R.id.tv_change_machine, R.id.tv_status_detail}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initListener() {
        ((WorkBillDetailContract.Presenter) presenter).loadDetail(workBillId);
    }

    @Override
    public void start() {
    }

    /**
     * Null becomes "" for the single value passed in.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text == null ? "" : text);
    }

    @Override
    public void showDetail(WorkBillDetailBean bean) {
        bill = bean.getData();
        // When data is null the toast is shown and bill stays null, which keeps every action
        // inert.
        if (bill == null) {
            showToast("数据为空");
            return;
        }
        setText(R.id.tv_title, bill.getTitle());
        String status = bill.getPartnerStatus();
        // partnerStatus "3" and "4" each get their own label; any other value, null included, gets
        // the third.
        setText(R.id.tv_status, "3".equals(status) ? "已完成" : "4".equals(status) ? "已拒绝" : "待处理");
        setText(R.id.tv_type, bill.getTypeDesc() + " - " + bill.getSubTypeDesc());
        setText(R.id.tv_merchant, bill.getMerchName() + "（" + bill.getMerchNo() + "）");
        setText(R.id.tv_contact, bill.getTelName() + " " + bill.getTelPhone());
        setText(R.id.tv_address, bill.getWorkBillAddress());
        setText(R.id.tv_device_sn, bill.getDeviceSn());
        setText(R.id.tv_create_time, DateUtils.formatDateTime(bill.getCreateTime()));
        // A deadline of 0 counts as unset and leaves the field empty.
        setText(R.id.tv_deadline, bill.getDeadline() == 0 ? "" : DateUtils.formatDateTime(bill.getDeadline()));
        setText(R.id.tv_content, bill.getContent());
        ArrayList<TimeLine> lines = new ArrayList<>();
        // No rows means an empty timeline rather than a failure.
        if (bean.getRows() != null) {
            for (WorkBillDetailBean.RowsBean row : bean.getRows()) {
                TimeLine line = new TimeLine();
                // Each history row becomes one entry "operator：remark" with its formatted time, in
                // the order the server sent them.
                line.setDes(row.getOperator() + "：" + row.getRemark());
                line.setTime(DateUtils.formatDateTime(row.getCreateTime()));
                lines.add(line);
            }
        }
        // Old entries are removed first, so a reload after a hand-on does not stack a second
        // history.
        timeLine.removeAllViews();
        timeLine.setTimeLines(lines);
    }

    @Override
    public void onClick(View v) {
        if (bill == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_remark:
                startActivity(new Intent(this, RemarkActivity.class).putExtra("remark", bill.getRemark()));
                break;
            case R.id.tv_transfer:
                // Request code 1, but onActivityResult checks only the result code.
                startActivityForResult(new Intent(this, ChooseSalesActivity.class)
                        .putExtra("merchNo", bill.getMerchNo()).putExtra("workBillId", workBillId), 1);
                break;
            case R.id.tv_replacement:
                startActivity(new Intent(this, ReplacementActivity.class).putExtra("merchNo", bill.getMerchNo()));
                break;
            case R.id.tv_progress:
                ProgressAddtionActivity.start(this);
                break;
            case R.id.tv_change_machine:
                startActivity(new Intent(this, ChangeMachineActivity.class));
                break;
            case R.id.tv_status_detail:
                // partnerStatus "4" opens the closed screen and any other status the finished one;
                // both receive the id, sub-type and merchant name.
                startActivity(new Intent(this, "4".equals(bill.getPartnerStatus()) ? WorkOrderClosedActivity.class : WorkOrderFinishedActivity.class)
                        .putExtra("workBillId", workBillId)
                        .putExtra("SubTypeDesc", bill.getSubTypeDesc())
                        .putExtra("MerchName", bill.getMerchName()));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseSalesActivity answers 8193 once the order is handed on: the lists reload, and so
        // does this screen.
        if (resultCode == 8193) {
            // RefreshInfo is sent empty, as a bare signal to its EventBus subscribers.
            EventBus.getDefault().post(new RefreshInfo());
            ((WorkBillDetailContract.Presenter) presenter).loadDetail(workBillId);
        }
    }
}
