/*
 * Robolectric tests of the invoice form. setUp goes through the jump screen for subject 1001 and
 * builds the form from the exact intent that screen started, so the form receives the same extras.
 * One test fills every field, picks a photo through a faked gallery result and submits, then
 * checks the invoice row the stub stored. The other checks that the field and photo checks stop a
 * submit before any request is sent.
 */
package com.prisator.partner.ui.home.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prisator.partner.R;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.testing.UiDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    private Store store;
    /**
     * Built afresh in setUp for each test from the jump screen's started intent.
     */
    private InvoiceActivity activity;

    @Before
    public void setUp() throws Exception {
        store = StubBackend.connect().store();
        StubBackend.login(StubBackend.AGENT);
        InvoiceJumpActivity jump = Robolectric.buildActivity(InvoiceJumpActivity.class,
                new Intent().putExtra("subject", "1001")).setup().get();
        // The jump screen shows the subject's company before the user can go on.
        assertEquals("示例甲公司", ((TextView) jump.findViewById(R.id.tv_company_name)).getText().toString());
        UiDriver.click(jump.findViewById(R.id.tv_submit_invoice));
        activity = Robolectric.buildActivity(InvoiceActivity.class, shadowOf(jump).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets text directly without key events; any text watchers on the field still run, since
     * setText notifies them.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void fillForm() {
        type(R.id.edt_invoice_amount, "100");
        type(R.id.edt_invoice_numb, "6");
        type(R.id.edt_invoice_count, "2");
        type(R.id.edt_invoice_start, "100");
        type(R.id.edt_invoice_end, "101");
        type(R.id.edt_invoice_company, "示例科技有限公司");
        type(R.id.edt_invoice_date, "2024-05-01");
        type(R.id.edt_invoice_express, "顺丰速运");
        type(R.id.edt_invoice_express_numb, "SF123456");
    }

    private void submit() {
        UiDriver.click(activity.findViewById(R.id.btn_next));
    }

    @Test
    public void submitsTheInvoiceWithItsPhoto() throws Exception {
        fillForm();
        // The total field is derived by the screen from the typed values; with this form it must
        // read 212.
        assertEquals("212", ((TextView) activity.findViewById(R.id.edt_invoice_amount_total)).getText().toString());

        // A real 40x30 PNG in the cache dir gives the screen an image it can decode from a file
        // URI.
        File photo = new File(activity.getCacheDir(), "invoice.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage permissions are granted before the tap, so the tap leads to the pick intent the
        // next lines expect.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UiDriver.click(activity.findViewById(R.id.iv_take_photo));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView shown = activity.findViewById(R.id.iv_take_photo);
        // Waits for the picked image to be shown, because a submit without a photo is refused, as
        // the second test shows.
        StubBackend.waitUntil(() -> shown.getDrawable() != null);

        submit();
        // The wait ends when the screen finishes after submitting.
        StubBackend.waitUntil(activity::isFinishing);
        assertEquals("发票提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Finds the row by invoiceNo, which holds start and end joined with "~": 100 and 101 give
        // "100~101".
        List<JsonObject> mine = store.table("invoices", "applyId").where("invoiceNo", "100~101");
        // Amounts are stored in hundredths, so the shown 212 becomes 21200.
        assertEquals(21200, mine.get(0).get("amount").getAsLong());
        assertEquals("1001", mine.get(0).get("subject").getAsString());
        // The stored img must equal the img value the form sent in InvoiceAddRpc.
        assertEquals(StubBackend.server().lastParam("InvoiceAddRpc").get("img").getAsString(), mine.get(0).get("img").getAsString());
    }

    @Test
    public void emptyFieldOrMissingPhotoSendsNothing() {
        // With the form empty, the toast is the amount hint, so the amount field is the first one
        // checked.
        submit();
        assertEquals(activity.getString(R.string.invoice_amount_hint), ShadowToast.getTextOfLatestToast());
        fillForm();
        type(R.id.edt_invoice_express_numb, "");
        submit();
        assertEquals(activity.getString(R.string.invoice_express_numb_hint), ShadowToast.getTextOfLatestToast());
        type(R.id.edt_invoice_express_numb, "SF123456");
        submit();
        // All fields valid but no photo chosen gives the photo hint.
        assertEquals(activity.getString(R.string.invoice_photo_hint), ShadowToast.getTextOfLatestToast());
        // None of the three refusals reached the server: there is no upload and no add request.
        assertNull(StubBackend.server().lastParam("uploadImgRpc"));
        assertNull(StubBackend.server().lastParam("InvoiceAddRpc"));

        // The title bar's right action opens the invoice record list.
        UiDriver.click(activity.findViewById(R.id.tv_right));
        assertEquals(InvoiceRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
