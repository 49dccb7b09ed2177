/*
 * Confirms a finished work order. initData copies the bill id, subtype description and merchant
 * name from the launching Intent and shows the last two. One button opens the order's details and
 * the other closes this screen.
 */
package com.prisator.partner.ui.workorder.status;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.workorder.detail.WorkOrderDetailActivity;

public class WorkOrderFinishedActivity extends BaseTitleActivity implements WorkOrderCloseContract.View2 {
    @BindView(R.id.btn_order_detail)
    Button btnOrderDetail;
    @BindView(R.id.btn_finished)
    Button btnFinished;
    @BindView(R.id.tv_work_order_type)
    TextView tvWorkOrderType;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    /**
     * Read in initData and used later by the detail button.
     */
    private String workBillId;
    private String subTypeDesc;  //子类型
    private String merchName;   //名称

    protected WorkOrderCloseContract.Presenter newPresenter() {
        return new WorkOrderClosePresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.work_order_status;
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        workBillId = intent.getStringExtra("workBillId");
        // Extra keys are case-sensitive, and these two are capitalised, unlike workBillId; a key
        // spelled another way reads as null.
        subTypeDesc = intent.getStringExtra("SubTypeDesc");
        merchName = intent.getStringExtra("MerchName");

        tvBusinessName.setText(merchName);
        tvWorkOrderType.setText(subTypeDesc);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_order_finished;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick({R.id.btn_order_detail, R.id.btn_finished})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail:
                // Opens details for the same workBillId, passing true and an empty string as the
                // other arguments; this screen is not finished, so it stays on the back stack.
                WorkOrderDetailActivity.start(this, true, workBillId, "");
                break;
            case R.id.btn_finished:
                // finish() returns to the screen that launched this one.
                finish();
                break;
        }
    }
}
