package com.prisator.partner.testing;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisator.partner.R;
import com.prisator.partner.bean.ProfitConfigBean;
import com.prisator.partner.widget.TimingDialogFragment;

import org.robolectric.shadows.ShadowDialog;


/**
 * Answers the app's dialogs as a user does: picks an option in the option picker that is showing,
 * reads and taps the TimingDialogFragment of a screen, and
 * builds profit package rows from the stand-in's store as the screens receive them.
 */
public final class DialogDriver {
    private DialogDriver() {
    }

    /** Taps the view until it opens an option picker (its options come from the stand-in). */
    public static void openPicker(View trigger) {
        StubBackend.waitUntil(() -> {
            UiDriver.click(trigger);
            Dialog d = ShadowDialog.getLatestDialog();
            // A showing dialog counts only if it holds the "options1" wheel, so another dialog
            // that happens to be open does not end the wait.
            return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("options1") != null;
        });
    }

    /** Turns the showing option picker's wheel to the index and taps its submit. */
    public static void pick(int index) {
        // Only the most recently shown dialog is used, so pick() must follow openPicker() with no
        // other dialog opened between them.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("options1")).setValue(index);
        UiDriver.click(root.findViewWithTag("btnSubmit"));
    }

    /** The message of the screen's TimingDialogFragment. */
    public static String message(FragmentActivity activity) {
        return ((TextView) dialog(activity).getView().findViewById(R.id.tv_contenttext)).getText().toString();
    }

    /** Taps the positive (true) or negative button of the screen's TimingDialogFragment. */
    public static void answer(FragmentActivity activity, boolean positive) {
        View view = dialog(activity).getView();
        UiDriver.click(view.findViewById(positive ? R.id.tv_positive : R.id.tv_negative));
    }

    /** The screen's TimingDialogFragment, once it shows (it may wait for an answer of the stand-in). */
    private static TimingDialogFragment dialog(FragmentActivity activity) {
        TimingDialogFragment[] found = new TimingDialogFragment[1];
        StubBackend.waitUntil(() -> {
            // Fragments not yet added or without a view are skipped. If several match, the last
            // one in the manager's list is kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TimingDialogFragment && f.isAdded() && f.getView() != null) {
                    found[0] = (TimingDialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The stand-in's profit package as the screens receive it. */
    public static ProfitConfigBean.RowsBean packageRow(String configId) {
        // The store is read under its own lock, as the tests lock it whenever they read or change
        // it.
        synchronized (StubBackend.server().store()) {
            // The stored JSON row is parsed into the same bean type the screens are handed.
            return new Gson().fromJson(StubBackend.server().store().table("profitConfigs", "configID").get(configId),
                    ProfitConfigBean.RowsBean.class);
        }
    }
}
