/*
 * Shows fixed invoicing details chosen by the "subject" extra and links to the submission and
 * record screens, forwarding the same subject. initData stores the subject, and initListener reads
 * it to fill the text views, so initData must run first.
 */
package com.prisator.partner.ui.home.invoice;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseActivity;

public class InvoiceJumpActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_taxpayer_registration_number)
    TextView tvTaxpayerRegistrationNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_desc)
    TextView tvAddressDesc;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_opening_bank)
    TextView tvOpeningBank;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    private String subject;

    /**
     * The extra set here is read back in initData.
     */
    public static void start(Context context, String subject) {
        Intent intent = new Intent(context, InvoiceJumpActivity.class);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        subject = getIntent().getStringExtra("subject");
    }

    @Override
    public void initListener() {

        title.setText(R.string.submit_invoice);
        // The constant-first equals handles a null subject. Any subject other than "1001" or
        // "3001" returns early, leaving the views as the layout defines them and the account
        // unset.
        if ("1001".equals(subject)) {
            tvCompanyName.setText("示例甲公司");
            tvTaxpayerRegistrationNumber.setText("000000000000000000");
            tvAddress.setText("示例市示例区示例路1号");
            tvAddressDesc.setText("示例大楼101");
            tvAddressDesc.setVisibility(View.VISIBLE);
            tvTel.setText("0000-00000000");
            tvOpeningBank.setText("示例银行第一支行");


        } else if ("3001".equals(subject)) {
            tvCompanyName.setText("示例乙公司");
            tvTaxpayerRegistrationNumber.setText("111111111111111111");
            tvAddress.setText("示例市示例区示例大道2号");
            tvAddressDesc.setText("(入驻示例商务服务公司)");
            tvAddressDesc.setVisibility(View.VISIBLE);
            tvTel.setText("0000-00000001");
            tvOpeningBank.setText("示例银行第二支行");


        } else {
            return;
        }

        // Reached only when one of the two branches above matched, and the same account text
        // serves both.
        tvAccount.setText("000000000000000");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_jump;
    }


    /**
     * im_back closes the screen. The other two open the record or submission screen with the
     * current subject.
     */
    @OnClick({R.id.im_back, R.id.tv_submit_record, R.id.tv_submit_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_submit_record:

                InvoiceRecordActivity.start(this, subject);
                break;
            case R.id.tv_submit_invoice:

                InvoiceActivity.start(this, subject);
                break;
        }
    }
}
