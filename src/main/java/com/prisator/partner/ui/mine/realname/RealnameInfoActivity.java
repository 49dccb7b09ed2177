/*
 * Shows real-name information in one of two layouts, chosen by a session flag read when the
 * activity object is created. When the flag is set, start() asks the presenter for user details,
 * and showUserInfo fills in the name and a masked ID number. Otherwise initData turns the screen
 * into an operator contact card. It shows the operator's name and a masked phone number from
 * UserSession and hides the user's name and ID number.
 */
package com.prisator.partner.ui.mine.realname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.UserDetail;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseTitleActivity;

public class RealnameInfoActivity extends BaseTitleActivity implements RealnameInfoContract
        .RealnameInfoView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card_numb)
    TextView tvIdCardNumb;
    @BindView(R.id.tv_finished_realname)
    TextView tvFinishedRealname;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.tv_staff_phone)
    TextView tvStaffPhone;

    /**
     * Read once per activity instance, before onCreate; a later change in the session does not
     * affect this screen's title or layout.
     */
    private boolean isRealnameDone = UserSession.getInstance().isUserFlagNotSix();

    public static void start(Context context) {
        Intent intent = new Intent(context, RealnameInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showUserInfo(UserDetail user) {
        // The real name is shown when it is non-empty; otherwise the account name is used.
        tvName.setText(!TextUtils.isEmpty(user.getRealName()) ? user.getRealName() + "" : user
                .getName() + "");
        // An empty or null ID leaves the layout's text in place. For an 18-character number the
        // mask keeps characters 0–5 and 14–17, so 6 + 8 + 4 = 18 characters appear.
        if (!TextUtils.isEmpty(user.getIdcard())) {
            // show only the first six and last four digits of the ID number
            tvIdCardNumb.setText(user.getIdcard().substring(0, 6) + "********" + user.getIdcard()
                    .substring(user.getIdcard().length() - 4, user.getIdcard().length()));
        }
    }

    @Override
    public int getTitleResId() {
        // With the flag set the real-name title is used; without it the personal-info title is
        // used.
        return isRealnameDone ? R.string.title_real_name : R.string.mine_person_info;
    }

    @Override
    protected RealnameInfoContract.RealnameInfoPresenter createPresenter() {
        return new RealnameInfoPresenterImpl(this);
    }

    @Override
    public void initData() {
        if (!isRealnameDone) {
            tvFinishedRealname.setVisibility(View.GONE);
            // The label that otherwise captions the ID number is reused as the phone-number
            // caption.
            tvIdCard.setText(R.string.phone_number);
            tvStaffName.setVisibility(View.VISIBLE);
            tvStaffName.setText(UserSession.getInstance().getOperatorInfo().getName());
            tvName.setVisibility(View.GONE);
            // For an 11-digit phone the mask keeps the first 3 and last 4 digits, so 3 + 4 + 4 =
            // 11 characters appear.
            String oPhone = UserSession.getInstance().getOperatorInfo().getPhone();
            // mask the middle digits of the operator's phone number
            String phone = oPhone.substring(0, 3) + "****" + oPhone.substring(UserSession
                    .getInstance().getOperatorInfo().getPhone().length() - 4, oPhone.length());
            tvStaffPhone.setVisibility(View.VISIBLE);
            tvStaffPhone.setText(phone);
            tvIdCardNumb.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_info;
    }

    @Override
    public void start() {
        ((RealnameInfoContract.RealnameInfoPresenter) presenter).requestUserInfo();
    }
}
