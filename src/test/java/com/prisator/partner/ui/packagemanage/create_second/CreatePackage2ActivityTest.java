/*
 * Checks the second package step, which lists one amount input per rule and saves the package to
 * the stub store. `open` passes model "7", a name and an optional existing row, then waits until
 * four rule rows and the titled name appear. `input` finds a row's EditText by its label, and
 * `stored` reads the saved config. One test creates a package from the default rules; the other
 * edits config "1" and shows that an empty amount is refused before any request.
 */
package com.prisator.partner.ui.packagemanage.create_second;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatePackage2ActivityTest {

    @Before
    public void setUp() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * A null row means a new package; a row from `DialogDriver.packageRow` means editing that
     * config.
     */
    private CreatePackage2Activity open(String name, ProfitConfigBean.RowsBean row) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), CreatePackage2Activity.class)
                .putExtra("physnType", "7").putExtra("name", name).putExtra("rowsBean", row);
        CreatePackage2Activity activity = Robolectric.buildActivity(CreatePackage2Activity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.ll_package_details);
        TextView title = activity.findViewById(R.id.title);
        // Rules arrive asynchronously, so the wait covers both the four rows and the title, which
        // ends with "-" plus the name.
        StubBackend.waitUntil(() -> rows.getChildCount() == 4 && title.getText().toString().endsWith("-" + name));
        return activity;
    }

    /** The amount input of the row with that label. */
    private static EditText input(CreatePackage2Activity activity, String label) {
        LinearLayout rows = activity.findViewById(R.id.ll_package_details);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // `getText` returns a CharSequence, so `contentEquals` compares it with the label
            // without converting it.
            if (label.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_rule_name)).getText())) {
                return rows.getChildAt(i).findViewById(R.id.ed_rule_value);
            }
        }
        // Fails the test instead of returning null when no row carries the label.
        throw new AssertionError("no row " + label);
    }

    /**
     * Reads under the store lock because the stub server writes configs from its own thread.
     */
    private static JsonObject stored(String configId) {
        synchronized (StubBackend.server().store()) {
            return StubBackend.server().store().table("profitConfigs", "configID").get(configId);
        }
    }

    @Test
    public void createsAPackageFromTheOwnRules() {
        CreatePackage2Activity activity = open("春季套餐", null);
        assertEquals("传统POS-春季套餐", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // New packages start from default amounts, for example "0.50" for the debit rate.
        assertEquals("0.50", input(activity, "借记卡费率").getText().toString());
        input(activity, "贷记卡费率").setText("0.60");
        click(activity.findViewById(R.id.tv_submit));
        StubBackend.waitUntil(activity::isFinishing);
        // The new package is expected under config id "4".
        JsonObject created = stored("4");
        assertEquals("春季套餐", created.get("name").getAsString());
        // The rule amounts are saved as a JSON string in `value`, keyed by rule; the credit rate
        // set above is under "7-18-1", and "7-17-3" keeps its default of "18".
        JsonObject value = JsonParser.parseString(created.get("value").getAsString()).getAsJsonObject();
        assertEquals("0.60", value.get("7-18-1").getAsString());
        assertEquals("18", value.get("7-17-3").getAsString());
    }

    @Test
    public void editsAPackageAndRefusesAnEmptyAmount() {
        // Editing config "1" fills the inputs from its stored values, so the debit cap shows "20".
        CreatePackage2Activity activity = open("标准套餐", DialogDriver.packageRow("1"));
        EditText cap = input(activity, "借记卡封顶");
        assertEquals("20", cap.getText().toString());
        cap.setText("");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals(activity.getString(R.string.input_package_params), ShadowToast.getTextOfLatestToast());
        // An empty amount is refused on the client: no `profitConfigSet` parameters were recorded
        // and the screen stays open.
        assertNull(StubBackend.server().lastParam("profitConfigSet"));
        assertFalse(activity.isFinishing());

        cap.setText("21");
        click(activity.findViewById(R.id.tv_submit));
        StubBackend.waitUntil(activity::isFinishing);
        assertEquals("1", StubBackend.server().lastParam("profitConfigSet").get("config_id").getAsString());
        // The edited debit cap is saved under key "7-17-3" of config "1", which replaces "20" with
        // "21".
        assertEquals("21", JsonParser.parseString(stored("1").get("value").getAsString()).getAsJsonObject().get("7-17-3").getAsString());
    }
}
