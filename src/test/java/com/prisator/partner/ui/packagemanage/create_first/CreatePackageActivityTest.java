/*
 * Checks the first package-creation step: a name and a device model are both needed before it
 * moves on. Each missing input gives its own toast and starts nothing. With both present, the next
 * screen gets the model code and the name, gets no package row because this is a new package, and
 * this screen finishes.
 */
package com.prisator.partner.ui.packagemanage.create_first;

import static com.prisator.partner.testing.UiDriver.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.prisator.partner.R;
import com.prisator.partner.testing.DialogDriver;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.packagemanage.create_second.CreatePackage2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreatePackageActivityTest {

    @Test
    public void namesThePackageAndPicksTheModel() {
        StubBackend.connect();
        StubBackend.login(StubBackend.AGENT);
        CreatePackageActivity activity = Robolectric.buildActivity(CreatePackageActivity.class).setup().get();
        // Empty name is checked first; the model check is only reached once a name is typed.
        click(activity.findViewById(R.id.tv_next));
        assertEquals(activity.getString(R.string.input_package_name), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_package_name)).setText("春季套餐");
        click(activity.findViewById(R.id.tv_next));
        assertEquals(activity.getString(R.string.select_equipment_model), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt started the next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        DialogDriver.openPicker(activity.findViewById(R.id.tv_equipment_model));
        // The first model in the picker is passed on as `physnType` "7".
        DialogDriver.pick(0);
        click(activity.findViewById(R.id.tv_next));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreatePackage2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("physnType"));
        assertEquals("春季套餐", next.getStringExtra("name"));
        // Without a `rowsBean` extra, the next step creates a package instead of editing one.
        assertNull(next.getParcelableExtra("rowsBean"));
        assertTrue(activity.isFinishing());
    }
}
