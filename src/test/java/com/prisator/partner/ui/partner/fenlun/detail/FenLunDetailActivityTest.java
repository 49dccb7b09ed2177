/*
 * Tests the read-only package detail screen. open() connects, logs in, starts the screen with
 * packageRow("1") and a type extra, and waits for its four detail rows. A type value shows an edit
 * button leading to CreatePackage2Activity, and a null type hides it.
 */
package com.prisator.partner.ui.partner.fenlun.detail;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.packagemanage.create_second.CreatePackage2Activity;
import com.prisator.partner.ui.partner.fenlun.AddFenLunActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FenLunDetailActivityTest {

    private FenLunDetailActivity open(String type) {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenLunDetailActivity.class)
                .putExtra("rowsBean", DialogDriver.packageRow("1")).putExtra("type", type);
        FenLunDetailActivity activity = Robolectric.buildActivity(FenLunDetailActivity.class, intent).setup().get();
        LinearLayout details = activity.findViewById(R.id.ll_package_details);
        // The four detail rows appear only after the backend answers, so tests start from a fully
        // filled list.
        StubBackend.waitUntil(() -> details.getChildCount() == 4);
        return activity;
    }

    @Test
    public void showsThePackageAndOpensTheEditorFromTheList() {
        FenLunDetailActivity activity = open("11");
        // The title joins the model name and the package name with a hyphen.
        assertEquals("传统POS-标准套餐", ((TextView) activity.findViewById(R.id.tv_package_name)).getText().toString());
        LinearLayout details = activity.findViewById(R.id.ll_package_details);
        assertEquals("0.55", AddFenLunActivityTest.valueOf(details, "借记卡费率"));
        // Unlike the picker screen, this screen shows the cap as "20", without decimals.
        assertEquals("20", AddFenLunActivityTest.valueOf(details, "借记卡封顶"));
        assertEquals("0.35", AddFenLunActivityTest.valueOf(details, "扫码费率"));

        TextView edit = activity.findViewById(R.id.tv_right);
        assertEquals(activity.getString(R.string.compile), edit.getText().toString());
        // With type "11" the right button reads compile. It passes the package's physnType "7" and
        // the same bean, config id 1, on to CreatePackage2Activity.
        click(edit);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreatePackage2Activity.class.getName(), editor.getComponent().getClassName());
        assertEquals("7", editor.getStringExtra("physnType"));
        assertEquals(1, ((ProfitConfigBean.RowsBean) editor.getParcelableExtra("rowsBean")).getConfigID());
    }

    @Test
    public void partnersPackageCannotBeEdited() {
        FenLunDetailActivity activity = open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());
    }
}
