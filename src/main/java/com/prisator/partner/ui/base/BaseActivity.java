package com.prisator.partner.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds its views, then runs initData and initListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared only through unbind in onDestroy; null if onCreate failed before
     * binding.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow setContentView, because it looks the views up in the layout that
        // was just set.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        onViewsBound();
        initData();
        initListener();
    }

    /**
     * Runs between binding the views and initData.
     */
    protected void onViewsBound() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            // This clears the bound fields and click listeners before super.onDestroy, so nothing
            // that runs later can touch them.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListener();
}
