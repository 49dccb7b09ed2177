/*
 * Displays one message whose title, time, HTML body and read status all arrive as Intent extras
 * from start. If the message was unread, it asks the presenter to mark it read on the server. The
 * presenter is built through createPresenter and newPresenter and cast to the contract type before
 * use. Its callbacks land in showMessage and showError, which leave the screen unchanged.
 */
package com.prisator.partner.ui.home.message.detail;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.bean.MessageCenterBean;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.DateUtils;

public class MessageDetailActivity extends BaseTitleActivity
        implements MessageDetailContract.View {

    @BindView(R.id.tv_msg_title)
    TextView tvMsgTitle;
    @BindView(R.id.tv_msg_date)
    TextView tvMsgDate;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;

    /**
     * The extra keys here must match the ones read in initData; readStatus is a string, and "0"
     * means unread.
     */
    public static void start(Context context, String noticeId, long date, String title, String content, String readStatus) {

        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("noticeId", noticeId);
        intent.putExtra("date", date);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("readStatus", readStatus);
        context.startActivity(intent);
    }

    protected MessageDetailContract.Presenter newPresenter() {
        // The activity is passed twice, as the presenter's view and as its Context.
        return new MessageDetailPresenter(this,this);
    }

    @Override
    public void showMessage(MessageCenterBean bean) {

    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.msg_detail;
    }

    @Override
    public void initData() {

        // Every value comes from the launching Intent; only a readStatus of "0" leads to the
        // mark-read request, so any other value, or none, sends nothing.
        Intent intent = getIntent();
        tvMsgTitle.setText(intent.getStringExtra("title"));
        // A missing date falls back to 0 instead of failing.
        tvMsgDate.setText(DateUtils.formatDateMinute(intent.getLongExtra("date", 0)));
        //将HTML内容转变为text格式
        tvMsgContent.setText(Html.fromHtml(intent.getStringExtra("content")));

        //未读取状态，则调用接口
        if ("0".equals(intent.getStringExtra("readStatus"))) {
            ((MessageDetailContract.Presenter) presenter).markRead(intent.getStringExtra("noticeId"));
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showError(String msg) {

    }
}
