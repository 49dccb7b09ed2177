package com.prisator.partner.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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

import java.time.Duration;

/**
 * Answers the app's dialogs as a user does: picks an option in the option picker that is showing,
 * reads and taps the TimingDialogFragment of a screen (after waiting past its fast-tap guard), and
 * builds profit package rows from the stand-in's store as the screens receive them.
 */
public final class DialogDriver {
    private DialogDriver() {
    }

    /** Turns the showing option picker's wheel to the index and taps its submit. */
    public static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("options1")).setValue(index);
        UiDriver.click(root.findViewWithTag("btnSubmit"));
    }

    /** The showing option picker's dialog. */
    public static Dialog picker() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the screen's TimingDialogFragment. */
    public static String message(FragmentActivity activity) {
        return ((TextView) dialog(activity).getView().findViewById(R.id.tv_contenttext)).getText().toString();
    }

    /** Taps the positive (true) or negative button of the screen's TimingDialogFragment. */
    public static void answer(FragmentActivity activity, boolean positive) {
        View view = dialog(activity).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        UiDriver.click(view.findViewById(positive ? R.id.tv_positive : R.id.tv_negative));
    }

    private static TimingDialogFragment dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TimingDialogFragment && f.isAdded()) {
                return (TimingDialogFragment) f;
            }
        }
        throw new AssertionError("no dialog showing");
    }

    /** The stand-in's profit package as the screens receive it. */
    public static ProfitConfigBean.RowsBean packageRow(String configId) {
        synchronized (StubBackend.server().store()) {
            return new Gson().fromJson(StubBackend.server().store().table("profitConfigs", "configID").get(configId),
                    ProfitConfigBean.RowsBean.class);
        }
    }
}
