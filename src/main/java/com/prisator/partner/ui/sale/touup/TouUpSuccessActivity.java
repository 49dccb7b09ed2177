/*
 * Confirmation screen for a finished cash-out or top-up. start packs the amount string and a type
 * code into the launching Intent. initData reads them back to choose the icon, title, description
 * and amount message. Both clickable views simply close the screen.
 */
package com.prisator.partner.ui.sale.touup;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseActivity;

public class TouUpSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    private String money, type;
    //0 提现成功
    //1 充值成功
    public static void start(Context context, String money, String type) {
        // Extras are stored under the keys money and type, which initData reads back with the same
        // names.
        Intent intent = new Intent(context, TouUpSuccessActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        money = intent.getStringExtra("money");
        type = intent.getStringExtra("type");

        // Only the exact string "0" selects cash-out. "1", any other value or a missing extra
        // shows the top-up text, and a missing money extra prints as null in the message.
        if ("0".equals(type)) {
            ivIcon.setImageResource(R.mipmap.cashout);
            title.setText(R.string.title_cash_out_success);
            tvDesc.setText(R.string.title_cash_out_success);
            tvMoney.setText("您已成功提现" + money + "元");
        }else {
            ivIcon.setImageResource(R.mipmap.topup);
            title.setText(R.string.top_up_success);
            tvDesc.setText(R.string.top_up_success);
            tvMoney.setText("您已成功充值" + money + "元");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_touup_success;
    }

    @OnClick({R.id.im_back,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_next:
                finish();
                break;
        }
    }
}
