/*
 * Screen for setting a new password. initData reads the operator's phone from UserSession and
 * shows it. The send-code text asks the presenter for an SMS code to that phone. The submit button
 * checks the form locally and then passes phone, code and password to SettingsPresenter, which
 * verifies the code, resets the password and returns to the login screen.
 */
package com.prisator.partner.ui.mine.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;

/**
 * Sets a new password (first login): an SMS code to the login's phone, then the new password
 * twice. Afterwards the user signs in again.
 */
public class SetPasswordActivity extends BaseTitleActivity implements SettingsContract.View2 {

    /**
     * Read once in initData and used both for sending the code and for submitting.
     */
    private String phone;

    public static void start(Context context) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SettingsPresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.set_password;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initData() {
        phone = UserSession.getInstance().getOperatorInfo().getPhone();
        ((TextView) findViewById(R.id.tv_phone)).setText(getString(R.string.phone_number) + "：" + phone);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_send_code).setOnClickListener(v -> ((SettingsContract.Presenter) presenter).sendCode(phone));
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Only the code is trimmed; the passwords are compared and sent as typed, spaces included.
        String code = ((EditText) findViewById(R.id.edt_code)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.edt_password)).getText().toString();
        String again = ((EditText) findViewById(R.id.edt_password_again)).getText().toString();
        // Checks run in order and stop at the first failure: empty code, then empty password, then
        // a mismatch with the repeat entry. An empty repeat after a filled password fails as a
        // mismatch.
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.code_hint);
        } else if (TextUtils.isEmpty(password)) {
            showToast(R.string.new_password_hint);
        } else if (!password.equals(again)) {
            showToast(R.string.password_not_same);
        } else {
            ((SettingsContract.Presenter) presenter).setPassword(phone, code, password);
        }
    }

    @Override
    public void start() {
    }
}
