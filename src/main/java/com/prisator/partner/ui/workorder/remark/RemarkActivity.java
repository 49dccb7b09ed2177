/*
 * Displays a work order's remark: initData reads the "remark" string extra from the launching
 * Intent and shows it in the bound TextView, while createPresenter supplies a presenter that does
 * no work here.
 */
package com.prisator.partner.ui.workorder.remark;

import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

public class RemarkActivity extends BaseTitleActivity implements RemarkContract.RemarkView {

    @BindView(R.id.tv_remark)
    TextView tv_remark;
    private String remark;

    protected RemarkContract.RemarkPresenter newPresenter() {
        return new RemarkPresenterImpl(this);
    }

    @Override
    public int getTitleResId() {
        return R.string.work_order_note;
    }

    @Override
    public void start() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initData() {
        // A missing "remark" extra gives null here, and that is passed straight to setText.
        remark = getIntent().getStringExtra("remark");

        tv_remark.setText(remark);
    }
}
