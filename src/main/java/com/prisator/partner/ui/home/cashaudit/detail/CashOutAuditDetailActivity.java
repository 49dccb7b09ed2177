/*
 * Shows one cash-out application and lets the user audit it. start packs the bean and a from_type
 * number into the Intent. initData reads them back, fills the text fields and uses from_type to
 * decide which action buttons and status rows appear. Clicks go to onViewClicked, which passes the
 * decision to the presenter as a status code. Hand-up and agree are sent at once, while refuse
 * first opens a panel where a reason must be typed before submit.
 */
package com.prisator.partner.ui.home.cashaudit.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutApplyList;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.DateUtils;
import com.prisator.partner.utils.FormatUtils;

public class CashOutAuditDetailActivity extends BaseTitleActivity implements CashOutAuditDetailContract.CashOutAuditDetailView  {

    @BindView(R.id.titlelayout)
    RelativeLayout titlelayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_tax_point)
    TextView tvTaxPoint;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_amount_get)
    TextView tvAmountGet;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn_hand_up)
    Button btnHandUp;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agress)
    Button btnAgress;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.ll_refuse)
    LinearLayout ll_refuse;
    @BindView(R.id.edt_reason)
    EditText edt_reason;
    @BindView(R.id.tv_pen)
    TextView tv_pen;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Read from the Intent in initData, then passed unchanged to the presenter by every audit
     * action.
     */
    private CashOutApplyList.CashOutApplyBean applyBean;
    /**
     * Chooses the button layout in initData, and only the values 1, 2 and 3 are handled.
     */
    private int fromType;

    /**
     * The bean travels as a Serializable extra under "data", which initData reads back with the
     * matching cast. from_type is an int extra under "from_type".
     */
    public static void start(Context context, CashOutApplyList.CashOutApplyBean bean, int fromType) {
        Intent starter = new Intent(context, CashOutAuditDetailActivity.class);
        starter.putExtra("data", bean);
        starter.putExtra("from_type", fromType);
        context.startActivity(starter);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();

    }

    protected CashOutAuditDetailContract.CashOutAuditDetailPresenter newPresenter() {
        return new CashOutAuditDetailPresenterImpl(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getTitleResId() {
        return R.string.apply_detail;
    }

    @Override
    public void onBackPressed() {
        // While the refuse panel is open, back only hides the panel and keeps the screen. A second
        // back then leaves.
        if (ll_refuse.getVisibility() == View.VISIBLE) {
            ll_refuse.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void start() {

    }

    @Override
    public void initData() {
        applyBean = (CashOutApplyList.CashOutApplyBean) getIntent().getSerializableExtra("data");
        // A missing from_type falls back to 0, which matches none of the branches below, so the
        // buttons keep the visibility the layout gives them.
        fromType = getIntent().getIntExtra("from_type", 0);
        tvName.setText(applyBean.getName());
        tvCash.setText(FormatUtils.formatNumber(FormatUtils.toDouble(applyBean.getAmount()) / 100.0));
        tvTaxPoint.setText(applyBean.getTaxPoint());
        tvTax.setText(FormatUtils.formatNumber(FormatUtils.toDouble(applyBean.getTaxAmount()) / 100.0));
        tvAmountGet.setText(FormatUtils.formatNumber(FormatUtils.toDouble(applyBean.getPayAmount()) / 100.0));
        // The apply time is parsed to a long and then formatted as a date and time.
        tvTime.setText(DateUtils.formatDateTime(FormatUtils.toLong(applyBean.getApplyTime())));
        tvStatus.setText(applyBean.getStatusDes());
        // With 3 the screen is read-only: all three action buttons are hidden, and the status row
        // and its divider are shown. With 2 only agree and refuse appear. With 1 hand-up, refuse
        // and agree all appear.
        if (fromType == 3) {
            btnHandUp.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            btnAgress.setVisibility(View.GONE);
            ll_status.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else if (fromType == 2) {
            btnHandUp.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.VISIBLE);
            btnAgress.setVisibility(View.VISIBLE);
            ll_status.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (fromType == 1) {
            btnHandUp.setVisibility(View.VISIBLE);
            btnRefuse.setVisibility(View.VISIBLE);
            btnAgress.setVisibility(View.VISIBLE);
            ll_status.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        edt_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tv_pen shows only while the reason is empty. INVISIBLE rather than GONE keeps
                // its space, so the layout does not shift once typing starts.
                tv_pen.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_ou_audit_detail;
    }

    /**
     * The status codes sent are "2" for hand-up, "1" for agree and "0" for refuse together with
     * the typed reason. The refuse button itself sends nothing and only opens the reason panel.
     */
    @OnClick({R.id.btn_hand_up, R.id.btn_refuse, R.id.btn_agress, R.id.submit})
    public void onViewClicked(View view) {
        // The presenter casts below hold because createPresenter returns newPresenter, whose
        // return type is the detail presenter.
        switch (view.getId()) {
            case R.id.btn_hand_up:
                ((CashOutAuditDetailContract.CashOutAuditDetailPresenter) presenter).submitAudit(applyBean, "2", "");
                break;
            case R.id.btn_refuse:
                showRefuseLayout();
                break;
            case R.id.btn_agress:
                ((CashOutAuditDetailContract.CashOutAuditDetailPresenter) presenter).submitAudit(applyBean, "1", "");
                break;
            case R.id.submit:
                String reason = edt_reason.getText().toString();
                // An empty reason is stopped here with a toast and nothing is sent.
                // TextUtils.isEmpty only checks for null or zero length, so a reason made of
                // spaces still goes through.
                if (TextUtils.isEmpty(reason)) {
                    showToast(R.string.pl_input_refuse_reason);
                    return;
                }
                ((CashOutAuditDetailContract.CashOutAuditDetailPresenter) presenter).submitAudit(applyBean, "0", reason);

                break;
        }
    }

    private void showRefuseLayout() {
        ll_refuse.setVisibility(View.VISIBLE);
    }
}
