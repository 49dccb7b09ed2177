/*
 * Builds its spinner-and-text layout in code in onCreate and keeps the message in a field, so the
 * message can be set before or after the dialog is shown.
 */
package com.prisator.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with an optional message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;
    /**
     * Keeps the message so that a setMessage call made before onCreate is not lost; onCreate
     * applies it.
     */
    private String pendingMessage;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 2.0 this gives 48 px.
        int padding = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        messageView.setText(pendingMessage);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        pendingMessage = message;
        // Before the dialog is first shown messageView is still null, so only pendingMessage is
        // updated.
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}
