/*
 * Provides a screen of test buttons, each firing one network call through RetrofitClient and
 * reporting the result with toasts or logs. The handlers come in pairs. The second of each pair
 * delays the result by a second, switches back to the main thread and passes the activity to the
 * subscriber's constructor, while the first uses a subscriber built without it. A successful login
 * stores the returned value as the session token in UserSession.
 */
package com.prisator.partner.ui.main;

import butterknife.OnClick;

import com.prisator.partner.R;
import com.prisator.partner.bean.LoginBean;
import com.prisator.partner.bean.LogoutBean;
import com.prisator.partner.bean.TestBean;
import com.prisator.partner.net.DataSubscriber;
import com.prisator.partner.net.ResponseSubscriber;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.ui.base.BaseActivity;
import com.prisator.partner.utils.LogUtils;
import com.prisator.partner.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 测试
 */
public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.btn_test_1)
    public void login() {
        // Login runs without the delay/observeOn steps used in login2, and uses a subscriber with no context,
        // unlike login2.
        RetrofitClient.getInstance().login("{ \"account\": \"13000000000\", \"password\": \"YOUR_PASSWORD_HASH\"}")
                .subscribe(new ResponseSubscriber<LoginBean>() {
                    @Override
                    public void onSuccess(LoginBean data) {
                        // Keeps the value in the UserSession singleton, so it outlives this
                        // screen.
                        UserSession.getInstance().setToken(data.getData());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // Only the message is shown. The result code is ignored.
                        ToastUtils.showMessage(TestActivity.this, message);
                    }
                });
    }

    /**
     * delay emits on RxJava's computation scheduler, which is why observeOn moves the result back
     * to the main thread before any toast.
     */
    @OnClick(R.id.btn_test_2)
    public void login2() {
        // Same request as login, with extra delay and observeOn steps and the activity passed to the
        // subscriber.
        RetrofitClient.getInstance().login("{ \"account\": \"13000000000\", \"password\": \"YOUR_PASSWORD_HASH\"}")
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginBean>(this) {
                    @Override
                    public void onSuccess(LoginBean data) {
                        UserSession.getInstance().setToken(data.getData());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(TestActivity.this, message);
                    }
                });
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // The subscriber is built without a context. Success and failure both only show a toast,
        // and nothing in the session changes here.
        RetrofitClient.getInstance().logout()
                .subscribe(new ResponseSubscriber<LogoutBean>() {
                    @Override
                    public void onSuccess(LogoutBean data) {
                        ToastUtils.showMessage(TestActivity.this, "登出成功");
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(TestActivity.this, "登出失败:" + message);
                    }
                });
    }

    @OnClick(R.id.btn_logout_2)
    public void logout2() {
        // Same call as logout. The one-second delay leaves the result on RxJava's computation
        // scheduler, so observeOn returns it to the main thread before the toast.
        RetrofitClient.getInstance().logout()
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LogoutBean>(this) {
                    @Override
                    public void onSuccess(LogoutBean data) {
                        ToastUtils.showMessage(TestActivity.this, "登出成功");
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(TestActivity.this, "登出失败:" + message);
                    }
                });
    }

    @OnClick(R.id.btn_post)
    public void testPost() {
        // invoke takes a method name and a JSON body, here an empty object. DataSubscriber
        // receives the parsed TestBean, which is logged at error level and toasted.
        RetrofitClient.getInstance().invoke("getAmountRpc", "{}")
                .subscribe(new DataSubscriber<TestBean>() {
                    @Override
                    public void onSuccess(TestBean data) {
                        LogUtils.logError(data.toString());
                        ToastUtils.showMessage(TestActivity.this, "数据获取成功:\n" + data.toString());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(TestActivity.this, message);
                    }
                });
    }

    @OnClick(R.id.btn_post_progress)
    public void testPostProgress() {
        // invokeCommand sends the same method name without a body argument. The delayed result is
        // moved to the main thread, and the activity is handed to the DataSubscriber constructor.
        RetrofitClient.getInstance().invokeCommand("getAmountRpc")
                .delay(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataSubscriber<TestBean>(this) {
                    @Override
                    public void onSuccess(TestBean data) {
                        LogUtils.logError(data.toString());
                        ToastUtils.showMessage(TestActivity.this, "数据获取成功：\n" + data.toString());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        ToastUtils.showMessage(TestActivity.this, message);
                    }
                });
    }
}
