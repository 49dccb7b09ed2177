package com.prisator.partner.ui.neworder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.intsig.idcardscan.sdk.ISCardScanActivity;
import com.prisator.partner.R;
import com.prisator.partner.bean.AreaBean;
import com.prisator.partner.databases.RowsBean;
import com.prisator.partner.session.UserSession;
import com.prisator.partner.stub.Session;
import com.prisator.partner.stub.Store;
import com.prisator.partner.testing.StubBackend;
import com.prisator.partner.ui.bank.BankActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * What a user does on the merchant-entry screens, for their tests: taps, picker choices, the
 * ID-card scan (its stand-in screen), the camera (a photo written where the app asked), the bank
 * branch picker (the real one), and the industry/region pickers' answers.
 */
public final class EntryTesting {
    private EntryTesting() {
    }

    /**
     * FileProvider keeps the storage roots of the first test, and each test has its own. The device
     * has a camera.
     */
    public static void allowTaps() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    public static void tap(Fragment f, int id) {
        view(f, id).performClick();
        idle();
    }

    public static void type(Fragment f, int id, String text) {
        ((EditText) view(f, id)).setText(text);
    }

    public static String text(Fragment f, int id) {
        return ((android.widget.TextView) view(f, id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a picker field (again, until its list has arrived) and chooses the row at index. */
    public static void pick(Fragment f, int id, int index) {
        final Dialog before = ShadowDialog.getLatestDialog();
        StubBackend.waitUntil(() -> {
            tap(f, id);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d != before && d.isShowing()
                    && d.getWindow().getDecorView().findViewWithTag("options1") != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.getWindow().getDecorView().findViewWithTag("options1")).setValue(index);
        d.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
        idle();
    }

    /** The photo popup of a fragment: camera or album. */
    public static void choose(Fragment f, boolean camera) {
        PopupWindow popup = field(f, "popupWindow");
        popup.getContentView().findViewById(camera ? R.id.tv_open_xiangji : R.id.tv_open_xiangce).performClick();
        idle();
    }

    /** Scans one side of an ID card through the SDK's stand-in screen and hands the result back. */
    public static void scanIdCard(Activity host, boolean front, String name, String id, String validity) {
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(ISCardScanActivity.class.getName(), request.getComponent().getClassName());
        ISCardScanActivity scan = Robolectric.buildActivity(ISCardScanActivity.class, request).setup().get();
        View root = scan.getWindow().getDecorView();
        root.findViewWithTag(front ? "front" : "back").performClick();
        if (front) {
            ((EditText) root.findViewWithTag("name")).setText(name);
            ((EditText) root.findViewWithTag("id")).setText(id);
        } else {
            ((EditText) root.findViewWithTag("validity")).setText(validity);
        }
        root.findViewWithTag("confirm").performClick();
        shadowOf(host).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idle();
    }

    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 'p', 'h', 'o', 't', 'o', (byte) 0xFF, (byte) 0xD9};

    /** Answers a camera request: the photo is written to the file the app named, then RESULT_OK. */
    public static void takePhoto(Activity host, String fileName) {
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = null;
        for (File dir : new File[]{Environment.getExternalStorageDirectory(), host.getExternalFilesDir(null)}) {
            if (output.equals(FileProvider.getUriForFile(host, "com.prisator.partner.fileprovider", new File(dir, fileName)))) {
                photo = new File(dir, fileName);
            }
        }
        assertNotNull(photo);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(PHOTO);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        idle();
    }

    /** Answers an album request with a photo from a cloud album, which has no file of its own. */
    public static void pickFromAlbum(Activity host) {
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, request.getAction());
        Uri photo = Uri.parse("content://cloud.album/photos/1");
        shadowOf(host.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(PHOTO));
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
    }

    /** Answers the industry picker that the app opened. */
    public static void answerIndustry(Activity host, String name, String code) {
        Intent request = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("mccBean", new RowsBean(name, code)));
        idle();
    }

    /** Answers the region picker that the app opened with 上海市 / 上海市 / 浦东新区. */
    public static void answerRegion(Activity host) {
        Intent request = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("provinceBean", new AreaBean.RowsBean("310000", "上海市"))
                .putExtra("cityBean", new AreaBean.RowsBean("310100", "上海市"))
                .putExtra("areaBean", new AreaBean.RowsBean("310115", "浦东新区")));
        idle();
    }

    /** Runs the bank branch picker the app opened, taps the row at index and hands it back. */
    public static void pickBank(Activity host, int index) {
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), request.getComponent().getClassName());
        BankActivity bank = Robolectric.buildActivity(BankActivity.class, request).setup().get();
        RecyclerView list = bank.findViewById(R.id.rv_bank);
        StubBackend.waitUntil(() -> list.getAdapter().getItemCount() > index && list.findViewHolderForAdapterPosition(index) != null);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(host).receiveResult(request, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        idle();
    }

    /** Runs a command on the stand-in as the signed-in user, for orders made earlier than the test. */
    public static JsonObject invoke(String command, JsonObject param) {
        Store store = StubBackend.server().store();
        Session session = store.session(UserSession.getInstance().getToken());
        synchronized (store) {
            return StubBackend.server().registry().get(command).handle(store, session, param);
        }
    }

    /** An image uploaded earlier; its id. */
    public static String uploadedImage() {
        JsonObject p = new JsonObject();
        p.addProperty("base64", "data:image/jpg;base64,/9j/4AAQSkZJRg==");
        return invoke("uploadImgRpc", p).get("ret_msg").getAsString();
    }
}
