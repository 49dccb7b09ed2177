/*
 * Runs the app end to end under Robolectric against StubBackend. It starts the manifest's launcher
 * activity, types the agent's credentials and taps login, then waits until the session has a
 * token. It then builds the activity the login screen started and selects each of four tabs in
 * turn. For each screen it prints the visible texts, and it asserts nothing beyond failing on a
 * missing class or an interrupt.
 */
package com.prisator.partner.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.testing.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README): runs the app from its launcher in Robolectric against the stand-in
 * server, signs in through the login screen as a user would, lands on the main screen and prints
 * what each tab shows.
 * Left out of the normal test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        StubBackend.connect();
        System.out.println("stand-in server at " + StubBackend.server().url());
        // Taking the launcher intent from the package manager starts whichever activity the
        // manifest declares, without naming one here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before findViewById.
        Activity login = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        print("launcher " + login.getClass().getSimpleName(), login.getWindow().getDecorView());

        ((EditText) login.findViewById(R.id.ed_account)).setText(StubBackend.AGENT);
        ((EditText) login.findViewById(R.id.ed_password)).setText(StubBackend.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // Login completes asynchronously; an empty token means sign-in has not finished yet.
        StubBackend.waitUntil(() -> !UserSession.getInstance().getToken().isEmpty());
        System.out.println("signed in as " + UserSession.getInstance().getUserBean().getName()
                + " (" + UserSession.getInstance().getUsername() + ")");

        // Robolectric only records the activity that login started, so it is built here from that
        // intent.
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        for (int tab : new int[]{R.id.rb_home, R.id.rb_team, R.id.rb_sale, R.id.rb_mine}) {
            RadioButton button = main.findViewById(tab);
            button.setChecked(true);
            // Each tab may send requests when it is selected, so the test lets them return before
            // printing its content.
            settle();
            print(main.getClass().getSimpleName() + " tab " + button.getText(), main.findViewById(R.id.content));
        }
    }

    /** Lets the screens' requests to the stand-in come back and be shown. */
    private static void settle() {
        // For about 1.5 seconds it advances the main looper by 100 ms and then sleeps 50 ms of
        // real time, roughly 20 rounds, so that callbacks posted from network threads reach the
        // main thread and run.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the wait short without notice.
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent's component is assumed to name an Activity; a class that cannot be found
            // fails the test.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints every shown text of a screen, in layout order. */
    static void print(String heading, View root) {
        StringBuilder out = new StringBuilder("== ").append(heading).append('\n');
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view skips its whole subtree, so hidden children are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint, so an empty EditText prints its hint; a view with
            // neither is left out.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        }
        // Children are visited depth-first in child order, which is what gives the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
