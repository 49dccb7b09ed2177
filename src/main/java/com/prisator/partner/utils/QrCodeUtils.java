/*
 * Renders text as a QR code bitmap with chosen colors, using UTF-8 as the encoding hint.
 * `encodeQrCode` does the work, and `QrCodeBuilder` supplies a square size and colors with
 * defaults, optionally placing the result in an `ImageView`.
 */
package com.prisator.partner.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    public static Bitmap encodeQrCode(CharSequence text, int QR_WIDTH, int QR_HEIGHT, int backgroundColor, int qrCodeColor) {
        Bitmap bitmap = null;
        // Null or empty text returns null before any encoding is attempted.
        if (text == null || "".equals(text) || text.length() < 1) {
            return null;
        }
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            // Appending "" turns the `CharSequence` into the `String` that the writer requires.
            BitMatrix bitMatrix = new QRCodeWriter().encode(text + "", BarcodeFormat.QR_CODE,
                    QR_WIDTH, QR_HEIGHT, hints);
            // Pixels are stored row by row as `y * width + x`; for example, with width 800, column
            // 5 of row 2 is index 1605.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * QR_WIDTH + x] = qrCodeColor;
                    } else {
                        pixels[y * QR_WIDTH + x] = backgroundColor;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static QrCodeBuilder createBuilder(@NonNull CharSequence input) {
        return new QrCodeBuilder(input);
    }

    /**
     * Defaults are 800×800 pixels, a white background and black modules; the setters return the
     * builder so calls chain.
     */
    public static class QrCodeBuilder {

        private CharSequence content;
        private int size = 800;
        private int backgroundColor = 0xFFFFFFFF; // 背景色
        private int foregroundColor = 0xFF000000; // 前景色

        public QrCodeBuilder(@NonNull CharSequence input) {
            this.content = input;
        }

        /**
         * The `ImageView` is optional, and it receives null if encoding produced no bitmap.
         */
        public Bitmap generate(ImageView view) {
            Bitmap bitmap = QrCodeUtils.encodeQrCode(content, size, size, backgroundColor, foregroundColor);
            if (view != null) {
                view.setImageBitmap(bitmap);
            }
            return bitmap;
        }

        public QrCodeBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public QrCodeBuilder setForegroundColor(int foregroundColor) {
            this.foregroundColor = foregroundColor;
            return this;
        }

        public QrCodeBuilder  setSize(int size) {
            this.size = size;
            return this;
        }
    }
}
