package com.prisator.partner.widget;

import android.app.Activity;
import android.widget.Toast;

/**
 * A toast tied to one Activity, so that a message is shown only while that Activity is alive.
 */
public class ToastDialog {

    private final Activity activity;
    private final Toast toast;

    private ToastDialog(Activity activity, String message) {
        this.activity = activity;
        this.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
    }

    public static ToastDialog make(Activity activity, String message) {
        return new ToastDialog(activity, message);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Changes the same toast's text, so a later show() uses the new message.
     */
    public void setMessage(String message) {
        toast.setText(message);
    }

    public void show() {
        // Once finish() has been called, show() displays nothing.
        if (!activity.isFinishing()) {
            toast.show();
        }
    }
}
