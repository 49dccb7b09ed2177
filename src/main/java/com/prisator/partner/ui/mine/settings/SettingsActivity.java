/*
 * Settings screen under the shared title bar, using the activity_settings layout. The About row
 * opens AboutActivity. The logout button asks SettingsPresenter to log out, which returns to the
 * login screen on success.
 */
package com.prisator.partner.ui.mine.settings;

import android.content.Context;
import android.content.Intent;

import com.prisator.partner.R;
import com.prisator.partner.ui.base.BasePresenter;
import com.prisator.partner.ui.base.BaseTitleActivity;
import com.prisator.partner.ui.mine.settings.about.AboutActivity;

/**
 * Settings: About, and logging out.
 */
public class SettingsActivity extends BaseTitleActivity implements SettingsContract.View2 {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SettingsPresenter(this, this);
    }

    @Override
    public int getTitleResId() {
        return R.string.settings;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Both listeners are set in initListener, which runs after onViewsBound has created the
        // presenter.
        findViewById(R.id.ll_about).setOnClickListener(v -> AboutActivity.start(this));
        findViewById(R.id.btn_logout).setOnClickListener(v -> ((SettingsContract.Presenter) presenter).logout());
    }

    @Override
    public void start() {
    }
}
