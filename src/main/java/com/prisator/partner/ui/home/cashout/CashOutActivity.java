/*
 * Withdrawal screen: it loads the account data through the presenter, shows the masked bank card
 * and the withdrawable amount, keeps the typed amount to two decimals with a live tax line, and
 * submits the withdrawal. The "type" extra picks the source. For type "0", a "subject" code
 * selects an entry inside the JSON string returned by getAccountInfo. The CashOutInfo stored by
 * showCashOutInfo drives the tax line, the withdraw-all button and the submit button, and each of
 * them does nothing until it is set.
 */
package com.prisator.partner.ui.home.cashout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.CashOutInfo;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.FormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CashOutActivity extends BaseTitleActivity implements CashOutContract.View2 {


    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.iv_bank_icon)
    ImageView ivBankIcon;
    @BindView(R.id.tv_bank_card_numb)
    TextView tvBankCardNumb;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_enable_cash_out)
    TextView tvEnableCashOut;
    @BindView(R.id.tv_cash_out_all)
    TextView tvCashOutAll;
    @BindView(R.id.edt_cash_out)
    EditText edtCashOut;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_tax)
    TextView tv_tax;

    @BindView(R.id.tv_cash_out)
    TextView tvCashOut;
    @BindView(R.id.tv_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_cash_all)
    LinearLayout ll_cash_all;

    @BindView(R.id.seekBar)
    SeekBar seekBar;

    private CashOutInfo cashOutInfo;
    private String type;
    private String subject;

    private boolean hasLoaded = false;
    /**
     * These are read from the subject's JSON on a submit click and kept between clicks; a click
     * whose JSON has no disable entry leaves the earlier values in place.
     */
    int disable = 0;
    String disableMsg = "";

    /**
     * Without a subject extra, getStringExtra returns null and every subject check below treats it
     * as empty.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, CashOutActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void start(Context context, String type, String subject) {
        Intent intent = new Intent(context, CashOutActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    /**
     * Keeps the field a money amount with at most two decimals: a leading dot empties it, a
     * leading "00" becomes "0", and a third decimal is cut off. Each setText fires the watcher
     * again, and the corrected text passes every rule, so the recursion stops.
     */
    private void formatInput(EditText view, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (text.startsWith(".")) {
            view.setText("");
            return;
        }
        if (text.startsWith("00")) {
            view.setText("0");
            view.setSelection("0".length());
            return;
        }
        if (text.contains(".")) {
            // Counts the digits after the first dot: for "12.345" that is 6 - 1 - 2 = 3.
            int backDotCount = text.length() - 1 - text.indexOf(".");
            if (backDotCount <= 2) {
                return;
            } else if (backDotCount > 2) {
                // Keeps the dot and two digits, then puts the cursor at the end.
                String newStr = text.substring(0, text.indexOf(".") + 3);
                view.setText(newStr);
                view.setSelection(newStr.length());
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createCashOutPresenter();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Type "0" loads the account info and reads the subject; any other type, or none, loads
        // the marketing account.
        if ("0".equals(type)) {
            subject = intent.getStringExtra("subject");
            ((CashOutContract.Presenter) presenter).loadCashOutInfo();
            // Subject "1001" gets the branch account title; any other subject, null included, gets
            // the cooperation branch title.
            setTitleRes("1001".equals(subject) ? R.string.branch_account_withdrawal : R.string.withdraw_from_the_cooperation_branch_account);
        } else {
            ((CashOutContract.Presenter) presenter).loadMarketCashOutInfo();
            setTitleRes(R.string.withdraw_from_marketing_account);
        }
        SpannableString ss = new SpannableString(getString(R.string.cashout_amount_hint));
        // Size 15 with dip set to true sizes the hint at 15dp over its whole length, independent
        // of the typed text's size; SpannedString gives setHint an immutable copy.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        ss.setSpan(ass, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss2 = new SpannedString(ss);
        edtCashOut.setHint(ss2);
        edtCashOut.setCursorVisible(false);

        edtCashOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                formatInput(edtCashOut, charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e("test=============", "afterTextChanged");
                // The tax line appears only once the info has loaded with a taxPoint above zero;
                // while the field has text it replaces the withdraw-all row, which returns when
                // the field is emptied.
                if (cashOutInfo != null && cashOutInfo.getTaxPoint() > 0) {
                    if (!TextUtils.isEmpty(edtCashOut.getText().toString())) {
                        tv_tax.setVisibility(View.VISIBLE);
                        ll_cash_all.setVisibility(View.GONE);
                        // The float cast makes the division fractional; with taxPoint 6 and input
                        // "100", percent is 0.06 and the tax passed to formatNumber is about 6.
                        float percent = (float) cashOutInfo.getTaxPoint() / 100;
                        String money = FormatUtils.formatNumber(FormatUtils.toDouble(edtCashOut.getText().toString()) * percent);
                        tv_tax.setText("额外扣除¥" + money + "税额  (税率" + cashOutInfo.getTaxPoint() + "%)");
                    } else {
                        tv_tax.setVisibility(View.GONE);
                        ll_cash_all.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //不可触摸滑动
                return true;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_out;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.tv_right, R.id.btn_next, R.id.iv_arrow, R.id.tv_cash_out_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:

                break;
            // Fills the field with all that can be withdrawn: for subject "3001" the amount under
            // that key inside accountInfo, otherwise getAmount. Both are in hundredths, so 5000
            // becomes 50.0 before formatting. A missing key or unparsable JSON leaves the field
            // unchanged.
            case R.id.tv_cash_out_all:
                if (cashOutInfo != null) {
                    if (!TextUtils.isEmpty(subject) && "3001".equals(subject)) {
                        String infoStr = cashOutInfo.getAccountInfo();
                        try {
                            JSONObject jsonObject = new JSONObject(infoStr);
                            if (jsonObject.has("3001")) {
                                JSONObject subjectObject = jsonObject.getJSONObject("3001");
                                if (subjectObject.has("amount")) {
                                    long amount = subjectObject.getLong("amount");
                                    String count = subjectObject.getString("count");
                                    edtCashOut.setText(FormatUtils.formatNumber(amount / 100.0) + "");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        edtCashOut.setText(FormatUtils.formatNumber(cashOutInfo.getAmount() / 100.0) + "");
                    }
                }
                break;
            // The checks run in order. The info must be loaded, then the disable flag must be
            // clear (the top-level flag without a subject, the subject's JSON entry with one),
            // then status must be 1. Only then does submitCashOut get the typed amount, type and
            // subject.
            case R.id.btn_next:
                if (cashOutInfo == null) {
                    break;
                }
                if (TextUtils.isEmpty(subject)) {
                    // cashOutInfo is non-null here; clicks before showCashOutInfo has
                    // delivered a non-null bean are ignored above.
                    if (cashOutInfo.getDisable() == 1) {
                        showToast(cashOutInfo.getMsg());
                        return;
                    }
                } else {
                    String infoStr = cashOutInfo.getAccountInfo();
                    try {
                        JSONObject jsonObject = new JSONObject(infoStr);
                        // getJSONObject throws when the subject key is missing; the catch then
                        // leaves disable and disableMsg as they were.
                        JSONObject subjectObject = jsonObject.getJSONObject(subject);
                        if (subjectObject.has("disable")) {
                            disable = subjectObject.getInt("disable");
                            disableMsg = subjectObject.getString("msg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // For a subject only the JSON flag counts; the top-level getDisable is checked
                // just in the branch above.
                if (!TextUtils.isEmpty(subject) && disable == 1) {
                    showToast(disableMsg);
                    return;
                }
                // Only status 1 submits; any other value shows a toast and sends nothing.
                if (cashOutInfo.getStatus() == 1) {
                    ((CashOutContract.Presenter) presenter).submitCashOut(cashOutInfo, FormatUtils.toDouble(edtCashOut.getText().toString()), type, subject);
                } else {
                    showToast("提现权限未开通");
                }

                break;
        }
    }

    @Override
    public void showCashOutInfo(CashOutInfo bean) {
        cashOutInfo = bean;
        if (cashOutInfo != null) {
            if (!TextUtils.isEmpty(cashOutInfo.getBankAccount())) {
                // Masks the card to its first and last four digits: "1234567890123456" shows as
                // "1234  ****  ****  3456".
                tvBankCardNumb.setText(cashOutInfo.getBankAccount().substring(0, 4) + "  ****  ****  " + cashOutInfo.getBankAccount().substring(cashOutInfo.getBankAccount().length() - 4, cashOutInfo.getBankAccount().length()));
            }
            // Uses the same source as withdraw-all: subject "3001" reads the amount from
            // accountInfo and other subjects use getAmount, so the shown and filled amounts match.
            if (!TextUtils.isEmpty(subject) && "3001".equals(subject)) {
                String infoStr = cashOutInfo.getAccountInfo();
                try {
                    JSONObject jsonObject = new JSONObject(infoStr);
                    if (jsonObject.has("3001")) {
                        JSONObject subjectObject = jsonObject.getJSONObject("3001");
                        if (subjectObject.has("amount")) {
                            long amount = subjectObject.getLong("amount");
                            String count = subjectObject.getString("count");
                            tvEnableCashOut.setText(FormatUtils.formatNumber(amount / 100.0) + "元，");

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                tvEnableCashOut.setText(FormatUtils.formatNumber(cashOutInfo.getAmount() / 100.0) + "元，");
            }
        }
    }

    protected CashOutContract.Presenter createCashOutPresenter() {
        return new CashOutPresenter(this, this);
    }

    @Override
    @OnClick(R.id.tv_right)
    public void toRight() {
        super.toRight();
    }
}
