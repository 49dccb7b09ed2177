/*
 * Shows the signed-in user's name and account. The source of those values is chosen by a session
 * flag that is read once, when the activity object is built. When isUserFlagNotSix is true, the
 * name and account come from the user bean; otherwise they come from the operator info. Taps on
 * the title bar's right text arrive in onViewClicked.
 */
package com.prisator.partner.ui.mine.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;

public class UserInfoActivity extends BaseTitleActivity implements UserInfoContract.View2 {


    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account)
    TextView tvAccount;

    /**
     * Read during field initialisation, before onCreate runs, so a later change to the session is
     * not seen by this instance.
     */
    private boolean isMerchantAccount = UserSession.getInstance().isUserFlagNotSix();

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected UserInfoContract.Presenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.title_user_info;
    }

    @Override
    public void initData() {
        // The name and the account always come from the same object, so the two fields never mix
        // the user bean with the operator info.
        if (isMerchantAccount) {
            tvName.setText(UserSession.getInstance().getUserBean().getName());
            tvAccount.setText(UserSession.getInstance().getUserBean().getAccount());
        } else {
            tvName.setText(UserSession.getInstance().getOperatorInfo().getName());
            tvAccount.setText(UserSession.getInstance().getOperatorInfo().getAccount());
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The generated binding wires tv_right to this method, and the switch has a case only for that
     * id.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_right:
                break;
        }
    }
}
