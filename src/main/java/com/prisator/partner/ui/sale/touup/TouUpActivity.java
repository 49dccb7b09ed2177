/*
 * Screen where the user enters a top-up amount. initData asks the presenter for cash-out info,
 * which comes back through showCashOutInfo to display the balance, and attaches a watcher that
 * trims the typed amount. Pressing next parses the text and opens TouUpSuccessActivity with the
 * formatted amount and type "1".
 */
package com.prisator.partner.ui.sale.touup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.FormatUtils;

public class TouUpActivity extends BaseTitleActivity implements TouUpContract.CashOutView {

    @BindView(R.id.tv_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card_numb)
    TextView tvBankCardNumb;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.edt_cash_out)
    EditText edtCashOut;
    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    /**
     * Last value passed to showCashOutInfo; it may be null.
     */
    private CashOutInfo cashOutInfo;

    private boolean initialized = false;

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.top_up;
    }

    @OnClick(R.id.tv_right)
    @Override
    public void toRight() {
        super.toRight();
    }

    @Override
    public void initData() {

        ((TouUpContract.CashOutPresenter) presenter).loadCashOutInfo();

        edtCashOut.setCursorVisible(false);
        // When formatAmountInput calls setText, this watcher fires again on the corrected text,
        // which then passes unchanged, so the re-entry stops after one round.
        edtCashOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formatAmountInput(edtCashOut, s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 禁止拖动进度条
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tou_up;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routing through createCashOutPresenter keeps the returned object a CashOutPresenter, so
        // the cast in initData holds.
        return createCashOutPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick({R.id.tv_right, R.id.iv_arrow, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                break;
            case R.id.btn_next:
                // Type "1" selects the top-up wording in TouUpSuccessActivity, since only "0"
                // picks the cash-out one.
                TouUpSuccessActivity.start(this, FormatUtils.formatNumber(FormatUtils.toDouble(edtCashOut.getText().toString())), "1");
                break;
        }
    }

    /**
     * 对输入的金额进行格式化
     */
    private void formatAmountInput(EditText edt, String amountStr) {

        // Empty text, including the clearing done below, needs no correction.
        if (TextUtils.isEmpty(amountStr)) {
            return;
        }
        // 判断首个字符为"."时,清空editText
        if (amountStr.startsWith(".")) {
            edt.setText("");
            return;
        }

        // 以"00"开头时只保留一个0
        if (amountStr.startsWith("00")) {
            // Example: "00" and "007" both become "0"; a single leading zero such as "05" is left
            // as typed.
            amountStr = "0";
            edt.setText(amountStr);
            edt.setSelection(amountStr.length());
            return;
        }

        // 如果输入的金额中含有"."
        if (amountStr.contains(".")) {
            // 如果.后面有多个数字时,只读取小数点后2位
            if (amountStr.length() - 1 - amountStr.indexOf(".") > 2) {
                // Example: "12.345" has its dot at index 2 and 6-1-2=3 digits after it, so it is
                // cut to substring(0, 5) = "12.34" and the cursor moves to the end.
                amountStr = amountStr.substring(0, amountStr.indexOf(".") + 3);
                edt.setText(amountStr);
                edt.setSelection(amountStr.length());
                return;
            }
        }
    }

    @Override
    public void showCashOutInfo(CashOutInfo cashOutInfo) {
        this.cashOutInfo = cashOutInfo;
        if (this.cashOutInfo != null) {
            // The amount is divided by 100.0 before formatting, so 12345 becomes 123.45.
            tvBankCardNumb.setText(getString(R.string.balance) + "(" + FormatUtils.formatNumber(this.cashOutInfo.getAmount() / 100.0) + "元)");
        }
    }

    protected TouUpContract.CashOutPresenter createCashOutPresenter() {
        return new CashOutPresenterImpl(this, this);
    }
}
