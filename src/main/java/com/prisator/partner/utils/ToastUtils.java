/*
 * Shows short messages in one of two ways, sharing static state across calls. showMessage drops
 * null or blank text and, for an Activity context, reuses or creates a ToastDialog held in dialog;
 * any other context goes to showToast. showToast keeps a single Toast in toast, updates its text
 * on reuse, and schedules hideToastRunnable on the shared handler to cancel it two seconds after
 * the latest message.
 */
package com.prisator.partner.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastUtils {
    private static String TAG = "ToastUtils";

    public static Toast toast;
    public static com.prisator.partner.widget.ToastDialog dialog;
    public static Handler handler = new Handler();
    public static Runnable hideToastRunnable = new Runnable() {
        public void run() {
            if (null != toast) {
                toast.cancel();
            }
        }
    };


    public static void showMessageRes(Context context, int messageId) {
        if (context != null) {
            showMessage(context, context.getString(messageId));
        }
    }

    public static void showMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        // Whitespace-only messages are dropped here, while showToast itself only rejects null.
        if (message == null || message.trim().equals("")) {
            return;
        }
        if (context instanceof Activity) {
            // The stored dialog is reused only when it belongs to this same Activity; otherwise a
            // new one replaces the static reference.
            if (dialog != null && context == dialog.getActivity()) {
                dialog.setMessage(message);
            } else {
                dialog = com.prisator.partner.widget.ToastDialog.make((Activity) context, message);
            }
            dialog.show();
        } else {
            showToast(context, message);
        }
    }

    /**
     * 仅仅显示Toast,没有封装到其他需要context的对象中
     *
     * @param context
     * @param message
     */
    public static void showToast(Context context, String message) {
        if (context == null) {
            return;
        }
        if (message == null) {
            return;
        }
        // Removing the pending hide first restarts the timer, so a message shown at 0 s and
        // another at 1.5 s both stay up until 3.5 s.
        ToastUtils.handler.removeCallbacks(ToastUtils.hideToastRunnable);
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
        ToastUtils.handler.postDelayed(ToastUtils.hideToastRunnable, 2000);
    }


}
