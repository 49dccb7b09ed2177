/*
 * Collects a new staff member's details in two panels and submits them through the presenter. The
 * next button checks the first panel (name, then phone) before it shows the account panel. The
 * back key returns from the account panel to the first panel instead of leaving. On submit, the
 * login name gets "@" plus the signed-in owner's account, and the salary is converted to cents
 * before addStaff is called. On success, the returned sms, account and password go to the success
 * screen and this screen closes.
 */
package com.prisator.partner.ui.staff.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.AddStaffBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.staff.succeed.AddStaffSucceedAcitvity;
import com.prisator.partner.utils.FormatUtils;
import com.prisator.partner.utils.PhoneUtils;

import java.text.NumberFormat;

public class AddStaffActivity extends BaseTitleActivity implements AddStaffContract.View2 {


    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone_no)
    EditText edPhoneNo;
    @BindView(R.id.ed_salary)
    EditText edSalary;
    @BindView(R.id.ed_job_no)
    EditText edJobNo;
    @BindView(R.id.ed_remark)
    EditText edRemark;

    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ll_essential_info)
    LinearLayout llEssentialInfo;
    @BindView(R.id.ll_account_info)
    LinearLayout llAccountInfo;

    /**
     * Supplies createPresenter; this activity serves as both the view and the Context that the
     * presenter uses for requests and toasts.
     */
    protected AddStaffContract.Presenter newPresenter() {
        return new AddStaffPresenter(this, this);
    }


    @Override
    public void showAddStaffSuccess(AddStaffBean addStaffBean) {
        // The response data's sms, account and pwd travel as extras under these keys; finish()
        // removes the form so that going back from the success screen does not land on it again.
        Intent intent = new Intent(this, AddStaffSucceedAcitvity.class);
        intent.putExtra("sms", addStaffBean.getData().getSms());
        intent.putExtra("account", addStaffBean.getData().getAccount());
        intent.putExtra("password", addStaffBean.getData().getPwd());
        startActivity(intent);
        finish();
    }


    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.add_staf;
    }

    @Override
    public void initData() {
        // Shows the owner suffix beside the account field, e.g. "@boss"; submit appends the same
        // suffix, so typing "staff1" sends "staff1@boss". This needs a signed-in user bean in
        // UserSession.
        tvAccount.setText("@" + UserSession.getInstance().getUserBean().getAccount());
    }

    @Override
    public void initListener() {
        edSalary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reformats on every change. setText inside this callback fires the watcher again,
                // but the corrected text passes every check, so the second pass changes nothing.
                formatAmountInput(edSalary, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("test=============", "afterTextChanged");
            }
        });
    }

    // Keeps the amount input valid: no leading ".", no "00" prefix, at most two decimal places.
    private void formatAmountInput(EditText et, String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // A leading point clears the field, e.g. ".5" becomes empty.
        if (s.startsWith(".")) {
            et.setText("");
            return;
        }

        // Any text starting with "00", e.g. "005", collapses to "0" with the cursor placed after
        // it.
        if (s.startsWith("00")) {
            et.setText("0");
            et.setSelection("0".length());
            return;
        }

        if (s.contains(".")) {
            // cent counts the digits after the point. For "12.345" it is 6 - 1 - 2 = 3, so the
            // text is cut at index 2 + 3 = 5, giving "12.34", and the cursor moves to the end.
            int cent = s.length() - 1 - s.indexOf(".");
            if (cent > 2) {
                String text = s.substring(0, s.indexOf(".") + 3);
                et.setText(text);
                et.setSelection(text.length());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_staff;
    }


    @Override
    protected com.prisator.partner.ui.base.BasePresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onBackPressed() {
        // A GONE essential panel means the next step has been taken; back restores it rather than
        // closing the screen.
        if (llEssentialInfo.getVisibility() == View.GONE) {
            llEssentialInfo.setVisibility(View.VISIBLE);
            llAccountInfo.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Submit checks only the account; the name and phone checks live in the
                // next-button branch.
                if (TextUtils.isEmpty(edAccount.getText().toString())) {
                    showToast(R.string.input_account1);
                    return;
                }
                // A salary of "12.5" gives 12.5 * 100 = 1250.0, which is formatted as "1250" and
                // parsed back to 1250.0 before formatPlain.
                double value = FormatUtils.toDouble(edSalary.getText().toString());
                NumberFormat numberFormat = NumberFormat.getInstance();
                // Grouping must be off, or a larger value such as 125000 would gain a grouping
                // separator that Double.valueOf cannot parse.
                numberFormat.setGroupingUsed(false);
                // the salary is sent in cents
                ((AddStaffContract.Presenter) presenter).addStaff(
                        edName.getText().toString(),
                        edPhoneNo.getText().toString(),
                        edAccount.getText().toString() + "@" + UserSession.getInstance().getUserBean().getAccount(),
                        edPassword.getText().toString(),
                        "" + FormatUtils.formatPlain(Double.valueOf(numberFormat.format(value * 100))),
                        edJobNo.getText().toString(),
                        edRemark.getText().toString());
                break;
            case R.id.tv_next:
                if (TextUtils.isEmpty(edName.getText().toString())) {
                    showToast(R.string.input_name);
                    return;
                }
                if (TextUtils.isEmpty(edPhoneNo.getText().toString())) {
                    showToast(R.string.enter_phone_number);
                    return;
                }
                // After the empty check, the number must also pass PhoneUtils.isMobileNumber; each
                // failure shows a toast and keeps the first panel showing.
                if (!PhoneUtils.isMobileNumber(edPhoneNo.getText().toString())) {
                    showToast("手机号不合法");
                    return;
                }
                // Swapping panel visibility is the only state change here; onBackPressed reverses
                // it.
                llEssentialInfo.setVisibility(View.GONE);
                llAccountInfo.setVisibility(View.VISIBLE);
                break;
        }
    }
}
