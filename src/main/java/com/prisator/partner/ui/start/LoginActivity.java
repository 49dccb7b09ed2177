/*
 * Login screen that fills in the account from the session and then checks the input. The account
 * must be non-empty after trimming and the password must be non-empty. Valid input goes to the
 * presenter; on success MainActivity opens and this screen finishes.
 */
package com.prisator.partner.ui.start;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseMvpActivity;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.main.MainActivity;

/**
 * The launcher: account and password, then the main screen.
 */
public class LoginActivity extends BaseMvpActivity implements LoginContract.View2 {

    /**
     * Filled in by LoginActivity_ViewBinding; the fields must not be private so the binding can
     * assign them.
     */
    @BindView(R.id.ed_account)
    EditText edAccount;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected BasePresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        // The last account stays in the session after logout, so it is filled in again.
        edAccount.setText(UserSession.getInstance().getUsername());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void start() {
    }

    @OnClick(R.id.btn_login)
    public void onLoginClicked() {
        String account = edAccount.getText().toString().trim();
        // The password is not trimmed, so leading and trailing spaces count as part of it.
        String password = edPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_password_empty));
            return;
        }
        ((LoginContract.Presenter) presenter).login(account, password);
    }

    @Override
    public void showLoginSuccess() {
        startActivity(new Intent(this, MainActivity.class));
        // finish() takes login off the back stack, so back from the main screen does not return
        // here.
        finish();
    }
}
