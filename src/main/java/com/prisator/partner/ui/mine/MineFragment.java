/*
 * Shows the Mine screen for the logged-in user and routes taps on its rows to other screens.
 * initViews reads the name and the operator's user flag from UserSession, then uses them to set
 * the role badge and to show or hide rows. onViewClicked uses the same session data to decide
 * which activity to open. The presenter it creates stores this fragment and does nothing else.
 */
package com.prisator.partner.ui.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseMvpFragment;
import com.prisator.partner.ui.mine.order.MachineOrderActivity;
import com.prisator.partner.ui.mine.realname.RealnameActivity;
import com.prisator.partner.ui.mine.realname.RealnameInfoActivity;
import com.prisator.partner.ui.mine.settings.SettingsActivity;
import com.prisator.partner.ui.mine.userinfo.UserInfoActivity;
import com.prisator.partner.ui.packagemanage.PackageManageActivity;
import com.prisator.partner.ui.webview.WebviewActivity;

public class MineFragment extends BaseMvpFragment implements MineContract.MineView {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.btn_arrow)
    ImageButton btnArrow;
    @BindView(R.id.ll_real_name_auth)
    LinearLayout llRealNameAuth;
    @BindView(R.id.ll_settings)
    LinearLayout llSettings;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_flag)
    TextView tv_flag;
    @BindView(R.id.ll_device_addition)
    LinearLayout ll_device_addition;
    @BindView(R.id.tv_realname_auth)
    TextView tv_realname_auth;
    @BindView(R.id.ll_wd_icon_set)
    LinearLayout ll_wd_icon_set;
    @BindView(R.id.iv_order)
    ImageView iv_order;

    @Override
    protected void initViews() {
        // The name starts out as the user bean's name; only flag 6 below replaces it.
        tv_name.setText(UserSession.getInstance().getUserBean().getName());
        // The flag comes from the operator info, not the user bean. Only 1, 3, 6 and 7 are
        // handled, and every other value hides both the badge and the device-addition row.
        int userFlag = UserSession.getInstance().getOperatorInfo().getUserFlag();
        if(userFlag==1){
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setText(R.string.user_flag_1);
            ll_device_addition.setVisibility(View.GONE);
        }else if(userFlag==3){
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setText(R.string.user_flag_3);
            ll_device_addition.setVisibility(View.VISIBLE);
        }else if(userFlag==6){
            // For flag 6 the badge stays hidden and the operator's own name is shown. The
            // device-addition row follows the user bean's flag and is visible only when that flag
            // is 3. The icon-set row is hidden and the order icon is replaced.
            tv_name.setText(UserSession.getInstance().getOperatorInfo().getName());
            tv_flag.setVisibility(View.GONE);
            tv_flag.setText(R.string.user_flag_6);
            tv_realname_auth.setText(R.string.mine_person_info);
            if(UserSession.getInstance().getUserBean().getUserFlag()!=3){
                ll_device_addition.setVisibility(View.GONE);
            }else{
                ll_device_addition.setVisibility(View.VISIBLE);
            }
            ll_wd_icon_set.setVisibility(View.GONE);
            iv_order.setImageResource(R.mipmap.wd_icon_shoppinglist2x); //商品订单
        }else if(userFlag==7){
            tv_flag.setVisibility(View.VISIBLE);
            tv_flag.setText(R.string.user_flag_7);
            ll_device_addition.setVisibility(View.VISIBLE);
        }else{
            tv_flag.setVisibility(View.GONE);
            ll_device_addition.setVisibility(View.GONE);
            tv_flag.setText("");
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }



    /**
     * The presenter receives this fragment as its view.
     */
    @Override
    protected MineContract.MinePresenter createPresenter() {
        return new MinePresenterImpl(this);

    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * A single handler serves all eight ids. The binding attaches it to each listed view, so ids
     * missing from this list never reach the switch.
     */
    @OnClick({R.id.btn_arrow, R.id.iv_avatar,R.id.ll_real_name_auth,R.id.ll_user_info,R.id.ll_settings,
            R.id.ll_device_addition,R.id.ll_wd_icon_set,R.id.ll_my_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device_addition:
                MachineOrderActivity.start(getActivity());
                break;
            case R.id.btn_arrow:
            // Taps on the avatar and on its arrow are accepted but do nothing.
            case R.id.iv_avatar:
                 break;
            case R.id.ll_wd_icon_set:
                PackageManageActivity.start(getActivity());
                break;
            case R.id.ll_my_service:
                // Opens the customer service chat page in the in-app web view, with a fixed title.
                WebviewActivity.start(getActivity(),"https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM","我的客服");
                break;
            case R.id.ll_real_name_auth:
                // Operators with flag 6, and users whose status is anything other than 7, go to
                // RealnameInfoActivity. RealnameActivity opens only when the flag is not 6 and the
                // status is exactly 7. For example, flag 3 with status 7 opens RealnameActivity,
                // while flag 3 with status 2 opens RealnameInfoActivity.
                if(UserSession.getInstance().getOperatorInfo().getUserFlag()==6 || UserSession.getInstance().getUserBean().getStatus()!=7){
                    RealnameInfoActivity.start(getActivity());
                }else{
                    RealnameActivity.start(getActivity());
                }

               break;
            case R.id.ll_settings:
                SettingsActivity.start(getActivity());
                break;
            case R.id.ll_user_info:
                UserInfoActivity.start(getActivity());
                break;
        }
    }
}
