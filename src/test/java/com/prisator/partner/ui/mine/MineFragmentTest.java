/*
 * Hosts the profile fragment in a bare activity after logging in as different accounts. It checks
 * what each role sees: the name, the role badge, which entries are shown, and which screen each
 * entry starts. The customer service entry's intent is then replayed into the web view screen to
 * check its title and loaded page.
 */
package com.prisator.partner.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;
import com.prisator.partner.ui.mine.order.MachineOrderActivity;
import com.prisator.partner.ui.mine.realname.RealnameInfoActivity;
import com.prisator.partner.ui.mine.settings.SettingsActivity;
import com.prisator.partner.ui.mine.userinfo.UserInfoActivity;
import com.prisator.partner.ui.packagemanage.PackageManageActivity;
import com.prisator.partner.ui.webview.WebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Replaced on each open, so tap reads the activity started from the latest login's fragment.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        StubBackend.connect();
    }

    /**
     * Logs in first and then builds a fresh host on each call, so one test can compare two
     * accounts.
     */
    private View open(String account) {
        StubBackend.login(account);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment f = new MineFragment();
        // commitNow adds the fragment synchronously, so its view exists when it is returned below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * Clicks the entry and returns the class name of the activity it started; reading the intent
     * also removes it from the queue.
     */
    private String tap(View v, int id) {
        UiDriver.click(v.findViewById(id));
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    /** The name and role badge; each entry opens its screen. A staff login sees its own name. */
    @Test
    public void showsRoleAndOpensEntries() {
        View v = open(StubBackend.AGENT);
        assertEquals("张伟", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("合伙人", ((TextView) v.findViewById(R.id.tv_flag)).getText().toString());
        // The machine order entry stays hidden for the agent's role.
        assertEquals(View.GONE, v.findViewById(R.id.ll_device_addition).getVisibility());
        assertEquals(UserInfoActivity.class.getName(), tap(v, R.id.ll_user_info));
        assertEquals(RealnameInfoActivity.class.getName(), tap(v, R.id.ll_real_name_auth));
        assertEquals(SettingsActivity.class.getName(), tap(v, R.id.ll_settings));
        assertEquals(PackageManageActivity.class.getName(), tap(v, R.id.ll_wd_icon_set));

        // A second login with a fresh host shows the staff view.
        v = open(StubBackend.STAFF);
        assertEquals("周杰", ((TextView) v.findViewById(R.id.tv_name)).getText().toString());
        // Staff have no role badge, their real-name entry is labelled as personal info, and the
        // icon set entry is hidden.
        assertEquals(View.GONE, v.findViewById(R.id.tv_flag).getVisibility());
        assertEquals("个人信息", ((TextView) v.findViewById(R.id.tv_realname_auth)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.ll_wd_icon_set).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_device_addition).getVisibility());
    }

    /** For a userFlag 3 login: its badge, and the machine order entry. */
    @Test
    public void serviceProviderOpensMachineOrders() {
        // Of the three accounts in this class, this is the only one whose machine order entry is
        // visible and opens the order list.
        View v = open("13800000001"); // 李娜, userFlag 3
        assertEquals("服务商", ((TextView) v.findViewById(R.id.tv_flag)).getText().toString());
        assertEquals(MachineOrderActivity.class.getName(), tap(v, R.id.ll_device_addition));
    }

    /** Customer service opens the outside chat page in the web view screen. */
    @Test
    public void customerServiceOpensTheChatPage() {
        View v = open(StubBackend.AGENT);
        UiDriver.click(v.findViewById(R.id.ll_my_service));
        // The web view screen is built from the very intent the click started, so its title and
        // page come only from that intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals("我的客服", ((TextView) web.findViewById(R.id.title)).getText().toString());
        // The web view's last loaded URL must equal the chat page address exactly.
        assertEquals("https://www.sobot.com/chat/h5/index.html?sysNum=YOUR_SOBOT_SYS_NUM",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
