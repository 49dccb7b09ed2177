/*
 * Shows one entry for the message center, with a line saying whether unread messages exist.
 * Tapping the entry opens the message center, and the back button closes this screen.
 */
package com.prisator.partner.ui.home.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseActivity;
import com.prisator.partner.ui.home.message.messagecenter.MessageCenterActivity;

public class MessageSelectActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_msg_icon)
    ImageView ivMsgIcon;
    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;


    @Override
    public void initData() {
        title.setText(R.string.msg_center);
        // A missing extra reads as 0, so a caller that passes no count gets the no-unread text.
        int unreadCount = getIntent().getIntExtra("unreadCount",0);
        // Only zero versus nonzero matters here; the count itself is never shown.
        tvMsgContent.setText(unreadCount == 0 ? "暂无未读消息！" : "您有新的未读消息！");
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_selsect_activity;
    }


    /**
     * One handler serves both bound clicks, and the view id picks the branch.
     */
    @OnClick({R.id.ll_message, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_message:
                MessageCenterActivity.start(this);
                break;
        }
    }
}
