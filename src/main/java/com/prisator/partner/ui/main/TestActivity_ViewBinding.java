/*
 * Connects TestActivity's six buttons to its click handlers. The constructor finds each button by
 * id and attaches a DebouncingOnClickListener that calls one handler. unbind removes every
 * listener and drops the references. The button fields exist so unbind can reach the views, and
 * unbind may run only once per binding.
 */
package com.prisator.partner.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisator.partner.R;

/**
 * 测试界面布局绑定
 */
public class TestActivity_ViewBinding implements Unbinder {

    private TestActivity target;

    private View loginButton, login2Button, logoutButton, logout2Button, postButton, postProgressButton;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, with the quoted method name in its
        // message.
        loginButton = Utils.findRequiredView(source, R.id.btn_test_1, "method 'login'");
        // DebouncingOnClickListener ignores clicks arriving right after an accepted one, so a
        // quick double tap starts one request.
        loginButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });

        login2Button = Utils.findRequiredView(source, R.id.btn_test_2, "method 'login2'");
        login2Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login2();
            }
        });

        logoutButton = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
        logoutButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logout();
            }
        });

        logout2Button = Utils.findRequiredView(source, R.id.btn_logout_2, "method 'logout2'");
        logout2Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.logout2();
            }
        });

        postButton = Utils.findRequiredView(source, R.id.btn_post, "method 'testPost'");
        postButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.testPost();
            }
        });

        postProgressButton = Utils.findRequiredView(source, R.id.btn_post_progress, "method 'testPostProgress'");
        postProgressButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.testPostProgress();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call fails at once instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the references are dropped, so the views no longer call the
        // activity's handlers.
        loginButton.setOnClickListener(null);
        loginButton = null;
        login2Button.setOnClickListener(null);
        login2Button = null;
        logoutButton.setOnClickListener(null);
        logoutButton = null;
        logout2Button.setOnClickListener(null);
        logout2Button = null;
        postButton.setOnClickListener(null);
        postButton = null;
        postProgressButton.setOnClickListener(null);
        postProgressButton = null;
    }
}
