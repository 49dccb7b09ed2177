package com.prisator.partner.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.prisator.partner.utils.QrCodeUtils;
import com.prisator.partner.zxing.activity.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Answers the scanner a screen has just opened, as a user holding a QR code up to it would: the
 * code is drawn to a picture, the scanner stand-in reads it, and its result goes back to the
 * screen. Needs {@code @GraphicsMode(NATIVE)} for real pixels.
 */
public final class QrScan {
    private QrScan() {
    }

    public static void answer(Activity screen, String text) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // Fails at once if the screen started nothing for a result, or started something other
        // than the scanner.
        if (request == null || !CaptureActivity.class.getName().equals(request.intent.getComponent().getClassName())) {
            throw new AssertionError("the scanner was not opened");
        }
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300 by 300 code, black on white, written as PNG. PNG is lossless, so the quality
            // of 100 has no effect.
            QrCodeUtils.encodeQrCode(text, 300, 300, Color.WHITE, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(request.intent).setData(Uri.fromFile(picture))).setup().get();
        // The result goes back under the screen's original request intent, so the screen matches
        // it to the request it made.
        shadowOf(screen).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }
}
