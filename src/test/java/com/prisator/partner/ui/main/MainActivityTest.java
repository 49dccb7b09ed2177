/*
 * Robolectric tests of the main screen and the flows around it: login leading to the four tabs,
 * the two-tab layout for a staff login, the account-status dialogs, the version check, and the
 * download service handing the APK to the installer. setUp only connects to the stub backend, so
 * each test logs in on its own. open() builds the screen and lets delayed main-thread work run
 * before any check. shown() and dialog() search the fragment manager, the first for the visible
 * tab and the second for a fragment of a given class.
 */
package com.prisator.partner.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.prisator.partner.R;
import com.prisator.partner.service.DownloadService;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.home.HomePageFragment;
import com.prisator.partner.ui.mine.MineFragment;
import com.prisator.partner.ui.mine.realname.RealnameActivity;
import com.prisator.partner.ui.mine.settings.SetPasswordActivity;
import com.prisator.partner.ui.sale.MarketingFragment;
import com.prisator.partner.ui.start.LoginActivity;
import com.prisator.partner.ui.team.TeamFragment;
import com.prisator.partner.widget.TimingDialogFragment;
import com.prisator.partner.widget.VersionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the paused main looper by 600 ms, so posted or delayed work, such as dialogs
        // shown after start, has run before the test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return activity;
    }

    /**
     * Returns the first of the four tab fragments that isn't hidden, or null when none is visible.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = f instanceof HomePageFragment || f instanceof TeamFragment
                    || f instanceof MarketingFragment || f instanceof MineFragment;
            if (tab && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the first attached fragment of the given class, or null when there is none; it
     * serves both the timing and the version dialogs.
     */
    private static <T> T dialog(MainActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void loginLandsOnTheFourTabs() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_account)).setText(StubBackend.AGENT);
        ((EditText) login.findViewById(R.id.ed_password)).setText(StubBackend.PASSWORD);
        // A successful login finishes the login screen and starts the main screen.
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        MainActivity main = open();
        // A freshly built main screen opens on the home tab.
        assertTrue(shown(main) instanceof HomePageFragment);
        ((RadioButton) main.findViewById(R.id.rb_team)).setChecked(true);
        assertTrue(shown(main) instanceof TeamFragment);
        ((RadioButton) main.findViewById(R.id.rb_sale)).setChecked(true);
        assertTrue(shown(main) instanceof MarketingFragment);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        assertTrue(shown(main) instanceof MineFragment);

        // A single back press on the main screen leaves it open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    @Test
    public void operatorSeesTwoTabs() {
        // A staff login hides home and sale, relabels the team tab, and shows that tab first.
        StubBackend.login(StubBackend.STAFF);
        MainActivity main = open();

        assertEquals(View.GONE, main.findViewById(R.id.rb_home).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rb_sale).getVisibility());
        assertEquals("业务", ((RadioButton) main.findViewById(R.id.rb_team)).getText().toString());
        assertTrue(shown(main) instanceof TeamFragment);
        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        assertTrue(shown(main) instanceof MineFragment);
    }

    @Test
    public void statusSevenAsksForRealNameAndStatusFourForAPassword() {
        // Status 7 should bring the real-name prompt and status 4 the password prompt; the two
        // logins below are expected to map to these two agents.
        StubBackend.server().store().agents.get("10002").addProperty("status", 7);
        StubBackend.server().store().agents.get("10003").addProperty("status", 4);

        StubBackend.login("13800000001");
        MainActivity main = open();
        TimingDialogFragment realName = dialog(main, TimingDialogFragment.class);
        assertEquals("请您先完成实名认证", realName.getContent());
        // The positive button of the real-name prompt opens real-name verification.
        realName.getView().findViewById(R.id.tv_positive).performClick();
        assertEquals(RealnameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        StubBackend.login("13800000002");
        main = open();
        TimingDialogFragment password = dialog(main, TimingDialogFragment.class);
        assertEquals("新手登录，请您先完成密码修改", password.getContent());
        password.getView().findViewById(R.id.tv_positive).performClick();
        assertEquals(SetPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // "切换账号" ends the session and goes back to the login screen.
        StubBackend.login("13800000002");
        main = open();
        // The negative button of the password prompt is the switch-account action: it starts the
        // login screen from the application context and clears the session token to "".
        dialog(main, TimingDialogFragment.class).getView().findViewById(R.id.tv_negative).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserSession.getInstance().getToken());
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        // Package installs are allowed, so the update path isn't stopped by the install
        // permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        StubBackend.login(StubBackend.AGENT);
        // With the stub's stored version as it is, no update dialog appears.
        assertNull(dialog(open(), VersionDialog.class));

        // Raising version_code to 2 makes the stored release count as newer, so the dialog appears
        // and can still be closed.
        StubBackend.server().store().latestVersion.addProperty("version_code", 2);
        MainActivity main = open();
        StubBackend.waitUntil(() -> dialog(main, VersionDialog.class) != null);
        VersionDialog offer = dialog(main, VersionDialog.class);
        assertEquals(View.VISIBLE, offer.getView().findViewById(R.id.btn_close).getVisibility());
        offer.getView().findViewById(R.id.btn_update).performClick();
        // Tapping update starts the download service with the server's APK URL.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(StubBackend.server().url() + "download/app.apk", service.getStringExtra("URL"));

        // With force_update set to 1, the close button is hidden, so the update can't be
        // dismissed.
        StubBackend.server().store().latestVersion.addProperty("force_update", 1);
        MainActivity forced = open();
        StubBackend.waitUntil(() -> dialog(forced, VersionDialog.class) != null);
        assertEquals(View.GONE, dialog(forced, VersionDialog.class).getView().findViewById(R.id.btn_close).getVisibility());
    }

    @Test
    public void downloadHandsTheFileToTheInstaller() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("URL", StubBackend.server().url() + "download/app.apk");
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        StubBackend.waitUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The install intent views the file as an APK through a content URI from the app's file
        // provider authority.
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.prisator.partner.fileprovider", install[0].getData().getAuthority());
    }
}
