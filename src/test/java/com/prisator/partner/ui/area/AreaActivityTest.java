/*
 * Drives AreaActivity through its province, city and district lists against a freshly seeded stub
 * server, then checks the parcelable beans it hands back and the request parameters it sent. Each
 * level loads asynchronously, so the tests wait until a list's first row shows an expected name
 * before tapping. They also cover levels with no children, walking back up with back(), and the
 * "exception" mode, which starts from a given province and city.
 */
package com.prisator.partner.ui.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {

    @Before
    public void setUp() {
        // connect() must run before login(): login posts to the address that connect sets up, and
        // connect also clears the session, so running it second would throw the new token away.
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
    }

    /**
     * Rows are laid out and read one at a time in adapter order, and the first whose text equals
     * the name is tapped. Each row's item view is cast straight to TextView. If nothing matches,
     * the test fails here, not at a later wait.
     */
    private static void pick(AreaActivity a, String name) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (name.equals(((TextView) UiDriver.row(list, i)).getText().toString())) {
                UiDriver.click(UiDriver.row(list, i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The first row tells which level is loaded: 上海市 at the top means the provinces, and 广州市 means
     * the cities of 广东省. The item-count check keeps row(list, 0) from being read while the list is
     * still empty.
     */
    private static void waitFor(AreaActivity a, String name) {
        StubBackend.waitUntil(() -> {
            RecyclerView list = a.findViewById(R.id.recyclerView);
            return list.getAdapter().getItemCount() > 0 && name.equals(((TextView) UiDriver.row(list, 0)).getText().toString());
        });
    }

    /** Province, city, then district; the three come back as the result. */
    @Test
    public void picksProvinceCityDistrict() {
        AreaActivity a = Robolectric.buildActivity(AreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class).putExtra("state", "normal")).setup().get();
        waitFor(a, "上海市");
        pick(a, "广东省");
        waitFor(a, "广州市");
        pick(a, "深圳市");
        waitFor(a, "南山区");
        // This checks the district request before a district is tapped, while it is still the
        // latest merRegGetArea call: the picked city's code, 440300, went as the parent code.
        assertEquals("440300", StubBackend.server().lastParam("merRegGetArea").get("regionParentCode").getAsString());
        pick(a, "南山区");

        ShadowActivity shadow = shadowOf(a);
        // The result is set and the activity finishes as soon as the district is tapped, with the
        // three levels under the keys provinceBean, cityBean and areaBean.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("广东省", ((AreaBean.RowsBean) shadow.getResultIntent().getParcelableExtra("provinceBean")).getRegionname());
        assertEquals("深圳市", ((AreaBean.RowsBean) shadow.getResultIntent().getParcelableExtra("cityBean")).getRegionname());
        assertEquals("440305", ((AreaBean.RowsBean) shadow.getResultIntent().getParcelableExtra("areaBean")).getRegioncode());
    }

    /**
     * A city with no districts returns at once, and so does a province with no cities, without a
     * city picked before going back; in "exception" mode only the districts are asked.
     */
    @Test
    public void emptyLevelReturnsAndFixedCityShowsDistricts() {
        AreaActivity a = Robolectric.buildActivity(AreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class).putExtra("state", "normal")).setup().get();
        waitFor(a, "上海市");
        pick(a, "广东省");
        waitFor(a, "广州市");
        // With this data 东莞市 has no districts, so tapping it finishes the activity. The wait is
        // needed because finishing follows the empty district answer, not the tap itself.
        pick(a, "东莞市");
        StubBackend.waitUntil(a::isFinishing);
        assertEquals("东莞市", ((AreaBean.RowsBean) shadowOf(a).getResultIntent().getParcelableExtra("cityBean")).getRegionname());

        // A level-1 region with no children goes into the regions table, keyed by regioncode. It
        // is added before c is built, so c's province list includes it.
        JsonObject island = new JsonObject();
        island.addProperty("regioncode", "810000");
        island.addProperty("regionname", "香港特别行政区");
        island.addProperty("level", "1");
        island.addProperty("parentCode", "");
        StubBackend.server().store().table("regions", "regioncode").add(island);
        AreaActivity c = Robolectric.buildActivity(AreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class).putExtra("state", "normal")).setup().get();
        waitFor(c, "上海市");
        pick(c, "广东省");
        waitFor(c, "广州市");
        pick(c, "深圳市");
        waitFor(c, "南山区");
        c.back();
        c.back();
        pick(c, "香港特别行政区");
        StubBackend.waitUntil(c::isFinishing);
        assertEquals("810000", ((AreaBean.RowsBean) shadowOf(c).getResultIntent().getParcelableExtra("provinceBean")).getRegioncode());
        assertNull(shadowOf(c).getResultIntent().getParcelableExtra("cityBean"));

        AreaActivity b = Robolectric.buildActivity(AreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaActivity.class).putExtra("state", "exception")
                        .putExtra("prov", "310000").putExtra("provdesc", "上海市")
                        .putExtra("city", "310100").putExtra("citydesc", "上海市")).setup().get();
        // In exception mode the screen opens straight on the districts of the given city, 310100,
        // without showing provinces or cities.
        waitFor(b, "浦东新区");
        assertEquals("3", StubBackend.server().lastParam("merRegGetArea").get("regionLevel").getAsString());
    }
}
