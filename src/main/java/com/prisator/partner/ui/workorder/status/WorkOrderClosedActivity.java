/*
 * Shows the closed state of a work order, using the work_order_closed layout and the work order
 * status title; the presenter is a WorkOrderSignPresenter given this activity for both arguments,
 * and the lifecycle hooks do no work of their own.
 */
package com.prisator.partner.ui.workorder.status;

import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

public class WorkOrderClosedActivity extends BaseTitleActivity implements WorkOrderSignContract.View2 {
    @BindView(R.id.tv_closed_reason)
    TextView tvClosedReason;

    /**
     * createPresenter delegates here, so this is where the presenter type is chosen.
     */
    protected WorkOrderSignContract.Presenter newPresenter() {
        return new WorkOrderSignPresenter(this, this);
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

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.work_order_closed;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
