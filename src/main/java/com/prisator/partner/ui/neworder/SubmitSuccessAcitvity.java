/*
 * Confirmation screen shown after an application is submitted. It hides the back and home icons,
 * sets the title to the submit-success text, and closes itself when the confirm button is tapped.
 */
package com.prisator.partner.ui.neworder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseActivity;

/*提交成功页面*/
public class SubmitSuccessAcitvity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.im_home)
    ImageView imHome;


    @Override
    public int getLayoutId() {
        return R.layout.acitvity_submit_success;
    }


    @Override
    public void initData() {
        // With both icons gone, the confirm button is the only on-screen way to leave this page.
        imBack.setVisibility(View.GONE);
        imHome.setVisibility(View.GONE);
        title.setText(R.string.submit_success);

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        // Only finishes this screen; no result is returned to the caller.
        finish();
    }
}
