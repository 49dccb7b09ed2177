/*
 * Two checks. An unrecognised token makes a request fail with code "M0", and the session is ended
 * by sending the user back to the login screen with the task cleared. ExceptionHandle turns
 * timeouts, HTTP errors and JSON parse errors into its own codes and messages.
 */
package com.prisator.partner.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.prisator.partner.bean.BResponse;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.start.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class SessionAndErrorsTest {

    @Test
    public void unknownTokenEndsTheSession() {
        StubBackend.connect();
        UserSession.getInstance().setToken("a.b.c");
        // A one-element array lets the anonymous subscriber store the failure code where the test
        // can read it.
        String[] failure = new String[1];
        RetrofitClient.getInstance().invokeCommand("staffList").subscribe(new ResponseSubscriber<BResponse>() {
            @Override
            public void onSuccess(BResponse data) {
            }

            @Override
            public void onFailure(String msg, String code) {
                failure[0] = code;
            }
        });
        // The request finishes asynchronously, so the test waits for the callback before it
        // asserts anything.
        StubBackend.waitUntil(() -> failure[0] != null);

        assertEquals("M0", failure[0]);
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK means the screens behind the login are dropped, so Back cannot return to
        // them; the token is reset to the empty string.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", UserSession.getInstance().getToken());
    }

    @Test
    public void errorsMapToCodesAndMessages() {
        ExceptionHandle.ResponeThrowable timeout = ExceptionHandle.handleException(new SocketTimeoutException());
        assertEquals(ExceptionHandle.TIMEOUT_ERROR, timeout.code);
        assertEquals("连接超时", timeout.message);

        // A 404 error response wrapped in HttpException; the resulting message carries the status
        // code.
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.get("text/plain"), "x"));
        ExceptionHandle.ResponeThrowable http = ExceptionHandle.handleException(new HttpException(notFound));
        assertEquals(ExceptionHandle.HTTP_ERROR, http.code);
        assertEquals("网络错误(404)", http.message);

        ExceptionHandle.ResponeThrowable json = ExceptionHandle.handleException(new JsonSyntaxException("bad"));
        // Only the code is checked for a JSON parse error, not its message.
        assertEquals(ExceptionHandle.PARSE_ERROR, json.code);
    }
}
