/*
 * Shows an About screen whose only content is the app version, written in initData as the version
 * label, a colon and the name from AppUtils. Other screens open it through the static start
 * helper. The presenter it creates feeds it no data.
 */
package com.prisator.partner.ui.mine.settings.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.utils.AppUtils;

public class AboutActivity extends BaseTitleActivity implements AboutContract.View2 {
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AboutContract.Presenter createPresenter() {
        // The activity is passed twice, once as the Context and once as the view.
        return new AboutPresenter(this,this);
    }

    @Override
    public void start() {

    }

    @Override
    public int getTitleResId() {
        return R.string.about;
    }

    @Override
    public void initData() {
        // For example, a label of "Version" and a version name of "2.1" give "Version:2.1", with
        // no space after the colon.
        tvAppVersion.setText(getString(R.string.app_version)+":"+AppUtils.getVersionName());
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
