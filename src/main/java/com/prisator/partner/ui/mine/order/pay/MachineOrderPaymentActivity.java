/*
 * Shows the amount of one machine order and a QR code for paying it in the chosen mode. start
 * packs the order and pay mode into the intent, and initData reads them back and shows the amount.
 * start() then asks the presenter for the payment string, and the reply returns through
 * showQrCode, which draws it into the image view.
 */
package com.prisator.partner.ui.mine.order.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MachineOrder;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.QrCodeUtils;

public class MachineOrderPaymentActivity extends BaseTitleActivity implements PaymentContract.PaymentView {
    private MachineOrder order;
    private int payMode;

    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;
    @BindView(R.id.iv_payment)
    ImageView iv_payment;

    public static void start(Context context, MachineOrder o, int payMode) {
        Intent intent = new Intent(context, MachineOrderPaymentActivity.class);
        // The keys "order" and "pay_mode" must match those read in initData; the order travels as
        // a Serializable extra.
        intent.putExtra("order", o);
        intent.putExtra("pay_mode", payMode);
        context.startActivity(intent);
    }


    @Override
    protected PaymentContract.PaymentPresenter createPresenter() {
        return new PaymentPresenterImpl(this);
    }

    /**
     * Reads order and payMode, so it depends on initData having filled them first.
     */
    @Override
    public void start() {
        ((PaymentContract.PaymentPresenter) presenter).requestPayment(order, payMode);
    }

    @Override
    public int getTitleResId() {
        return R.string.title_order_payment;
    }

    @Override
    public void initData() {
        order = (MachineOrder) getIntent().getSerializableExtra("order");
        // A missing pay mode reads as 0.
        payMode = getIntent().getIntExtra("pay_mode", 0);
        tv_order_amount.setText(FormatUtils.formatNumber(order.getAmount() / 100.0) + "元");
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_machine_order_payment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showQrCode(String qrStr) {
        // Renders the string as a black-on-white QR code of size 800 directly into iv_payment.
        QrCodeUtils.createBuilder(qrStr)
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setForegroundColor(getResources().getColor(R.color.black))
                .setSize(800).generate(iv_payment);
    }
}
