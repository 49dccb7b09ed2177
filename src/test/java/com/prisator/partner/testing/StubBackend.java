package com.prisator.partner.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.prisator.partner.config.AppConfig;
import com.prisator.partner.net.RetrofitClient;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.stub.StubServer;
import com.prisator.partner.utils.PasswordHasher;
import com.prisator.partner.utils.PreferenceUtils;

import org.robolectric.RuntimeEnvironment;

import rx.Scheduler;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the stand-in server for the tests and points the app at it. Each {@link #connect()} starts
 * a fresh server (freshly seeded) on the same port, because RetrofitClient keeps the address it
 * was first built with.
 */
public final class StubBackend {
    public static final String AGENT = "13800000000";
    public static final String STAFF = "zhoujie@13800000000";
    public static final String PASSWORD = "123456";

    private static StubServer server;
    private static int port;
    /** The app's calls run on RxJava's io scheduler; this counts the ones not yet finished. */
    private static final AtomicInteger callsUnderWay = new AtomicInteger();
    /**
     * Daemon threads, so a call still running when the tests end does not keep the JVM alive.
     */
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "test-io");
        t.setDaemon(true);
        return t;
    });
    /**
     * A call is counted when it is handed to the scheduler, not when it starts. The finally
     * uncounts it even if it throws, so settle() never waits on a failed call.
     */
    private static final Scheduler io = Schedulers.from(task -> {
        callsUnderWay.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                task.run();
            } finally {
                callsUnderWay.decrementAndGet();
            }
        });
    });

    private StubBackend() {
    }

    /**
     * Call in @Before, once the application exists (its onCreate resets AppConfig's addresses).
     * Robolectric makes a new Application for each test while statics live on, so the preferences'
     * context is pointed at the current one, the session starts empty, and ButterKnife's
     * one-tap-per-frame guard and the dialogs' fast-tap guard are opened again (a test that ended
     * right after a tap leaves them shut).
     */
    public static StubServer connect() {
        PreferenceUtils.appContext = RuntimeEnvironment.getApplication();
        UserSession.getInstance().clear();
        openTapGuards();
        // Sends the app's io-scheduler work through the counting scheduler, so waitUntil and
        // settle can see it.
        RxJavaHooks.setOnIOScheduler(s -> io);
        StubServer previous = server;
        if (previous != null) {
            // The old server is stopped before the new one is started on the same port.
            previous.stop();
        }
        // On the first connect, port is still 0. After that, the port the first server reported is
        // reused.
        server = new StubServer().start(port);
        if (previous != null) {
            // A request that an earlier test left under way keeps its session, instead of being
            // answered M0, which would end this test's session (SessionHandler clears it).
            server.store().sessions.putAll(previous.store().sessions);
        }
        // Records the port that was actually used, for the next connect.
        port = server.port();
        // These are set after the Application exists, because its onCreate resets AppConfig's
        // addresses.
        RetrofitClient.baseUrl = server.url();
        AppConfig.agentUrl = server.url();
        AppConfig.openApiUrl = server.url();
        return server;
    }

    /**
     * Opens ButterKnife's one-tap-per-frame guard and the dialogs' fast-tap guard, which keep
     * their state in statics: a tap whose frame never ran, or the last tap's time, of this test or
     * an earlier one.
     */
    public static void openTapGuards() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            java.lang.reflect.Field lastClick = com.prisator.partner.utils.ViewUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Half of Long.MIN_VALUE is far in the past, yet now minus it (about 4.6e18 plus now)
            // stays in long range. Now minus Long.MIN_VALUE itself would overflow to a negative
            // value.
            lastClick.set(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static StubServer server() {
        return server;
    }

    /** Logs in against the stand-in as the login screen does and keeps the token in the session. */
    public static void login(String account) {
        // The account and password are put into the JSON unescaped, so they must hold no quotes.
        // "common=%7B%7D" is an empty JSON object.
        String param = "{\"account\":\"" + account + "\",\"password\":\"" + PasswordHasher.hash(PASSWORD) + "\"}";
        String body = post("mobile/login", "common=%7B%7D&param=" + encode(param));
        // The token is the string "data" of the answer. An answer without it throws here.
        UserSession.getInstance().setToken(JsonParser.parseString(body).getAsJsonObject().get("data").getAsString());
        UserSession.getInstance().setUsername(account);
    }

    /**
     * Runs the main looper until the condition holds, while the app's calls finish on their
     * threads, and then until the calls under way have finished and been shown (a screen that asks
     * twice shows its last answer); a condition that throws has not come true yet.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // The condition comes first, then settle(), so answers still on their way are shown as
        // well.
        runUntil(condition);
        settle();
    }

    /** Lets every call under way finish and its answer be shown. */
    public static void settle() {
        // Both checks are needed: a finished call posts its result to the main looper, so a count
        // of zero alone can leave that result unshown.
        runUntil(() -> callsUnderWay.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static void runUntil(BooleanSupplier condition) {
        // The deadline is 10 s of wall time. Each round runs the main looper, checks the
        // condition, then sleeps 20 ms while the io threads work.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException notYet) {
                // e.g. the request the condition reads has not been sent yet
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // For an error status, getInputStream throws, and this ends the test as an assertion
            // failure.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // read returns -1 at end of stream. Testing > 0 also stops on 0, which a blocking
                // read into a non-empty buffer does not return.
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
