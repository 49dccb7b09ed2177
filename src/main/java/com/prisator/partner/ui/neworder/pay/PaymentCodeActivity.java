/*
 * Shows a payment QR code for one voucher and lets the user switch between two pay modes. The
 * static start() puts the voucher id and amount into intent extras, initData reads them back and
 * shows the amount, and start() asks the presenter for a code using voucherId and the current
 * payMode. The presenter answers through showPaymentCode, which highlights the selected mode and
 * draws the returned URL into iv_payment. A mode click that changes payMode sends a new request.
 */
package com.prisator.partner.ui.neworder.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.QrCodeUtils;

public class PaymentCodeActivity extends BaseTitleActivity implements PaymentCodeContract.PaymentCodeView {

    /**
     * Filled in initData and sent by both start() and onViewClicked, so initData has to run first
     * for a request to carry an id.
     */
    private String voucherId;
    private String money;
    //1为支付宝，2为微信
    private int payMode = 1;
    @BindView(R.id.iv_payment)
    ImageView iv_payment;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void start(Context context, String voucherId, String money) {
        Intent intent = new Intent();
        intent.setClass(context, PaymentCodeActivity.class);
        intent.putExtra("voucherId", voucherId);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void start() {
        ((PaymentCodeContract.PaymentCodePresenter) presenter).requestPaymentCode(voucherId , payMode);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_order_payment;
    }

    @Override
    public void initData() {
        money = getIntent().getStringExtra("money");
        voucherId = getIntent().getStringExtra("voucherId");
        // The amount string is shown as received, with the unit suffix appended.
        tv_order_amount.setText(money+"元");
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPaymentCodePresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another presenter; the activity
     * passes itself as both the view and the context.
     */
    protected PaymentCodeContract.PaymentCodePresenter createPaymentCodePresenter() {
        return new PaymentCodePresenterImpl(this ,this);
    }

    @Override
    public void showPaymentCode(String url) {
        //切换选中状态
        highlightPayMode(payMode == 1 ? tvAlipay : tvWechat);
        QrCodeUtils.createBuilder(url)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setForegroundColor(getResources().getColor(R.color.black))
                .setSize(800)
                .generate(iv_payment);
    }

    /**
     * Resets both mode labels to the unselected style, then restyles tv as selected, so exactly
     * one label looks selected afterwards.
     */
    private void highlightPayMode(TextView tv) {
        tvAlipay.setTextColor(getResources().getColor(R.color.common_tv_blue));
        tvAlipay.setBackgroundResource(R.drawable.payment_text_bg);
        tvWechat.setTextColor(getResources().getColor(R.color.common_tv_blue));
        tvWechat.setBackgroundResource(R.drawable.payment_text_bg);

        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setBackgroundResource(R.drawable.payment_text_blue_bg);
    }

    @OnClick({R.id.tv_alipay, R.id.tv_wechat})
    public void onViewClicked(View view) {
        // Example: payMode is 1 and tv_wechat is tapped, so payMode becomes 2 and a new code is
        // requested; the highlight moves only when showPaymentCode runs with the result. Tapping
        // the mode that is already selected returns without a request.
        switch (view.getId()) {
            case R.id.tv_alipay:
                if (payMode == 1) {
                    return;
                }
                payMode = 1;
                break;
            case R.id.tv_wechat:
                if (payMode == 2) {
                    return;
                }
                payMode = 2;
                break;
            default:
                return;
        }
        ((PaymentCodeContract.PaymentCodePresenter) presenter).requestPaymentCode(voucherId, payMode);
    }
}
