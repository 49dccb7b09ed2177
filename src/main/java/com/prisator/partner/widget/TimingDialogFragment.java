/*
 * Shows a non-cancelable, centred confirmation dialog at 75% of the screen width, with a title, a
 * message and up to two buttons. Callers set the texts and the listener on the instance before
 * showing it. onActivityCreated then shows each text only when it is non-empty, and hides a
 * missing button together with the divider. A button click, unless ViewUtils.isFastClick reports a
 * fast click, dismisses the dialog and then calls the matching listener method. onCreate builds
 * the animations, onCreateView finds the content view they run on, onStart plays the show
 * animation and dismiss plays the dismiss animation.
 */
package com.prisator.partner.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisator.partner.R;
import com.prisator.partner.utils.DialogAnimations;
import com.prisator.partner.utils.ViewUtils;

/**
 * 定时对话框
 */

public class TimingDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_contenttext)
    TextView tvContenttext;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    /**
     * Divider between the two buttons; it is hidden as soon as either button is hidden.
     */
    @BindView(R.id.view)
    View view;


    public static TimingDialogFragment newInstance() {
        return new TimingDialogFragment();
    }

    /**
     * Commits with commitAllowingStateLoss, so the dialog can be added after the host has saved
     * its state, where a plain commit would throw; that transaction may be lost if the saved state
     * is restored.
     */
    public void showAllowingStateLoss(FragmentManager fragmentManager, String str) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, str);
        ft.commitAllowingStateLoss();
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * 获取内容的内容
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置内容的内容
     *
     * @param content
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取   positiveText  用于 tv_positive  按钮
     *
     * @return
     */
    public String getPositiveText() {
        return positiveText;
    }

    /**
     * 设置   positiveText  用于 tv_positive  按钮
     *
     * @param positiveText
     */
    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    /**
     * 获取  negativeText  用于 tv_negative  按钮
     *
     * @return
     */
    public String getNegativeText() {
        return negativeText;
    }

    /**
     * 设置  negativeText  用于 tv_negative  按钮
     *
     * @param negativeText
     */
    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    /**
     * 对话框消失
     */
    @Override
    public void dismiss() {
        // The dismiss animation starts after super.dismiss; contentView stays null until
        // onCreateView has run, and then no animation plays.
        super.dismiss();
        if (null != contentView) {
            contentView.startAnimation(dismissAnimation);
        }
    }


    private Unbinder unbinder;
    private AnimationSet showAnimation;
    private AnimationSet dismissAnimation;
    private View contentView;
    private OnDialogClickListener listener;

    /**
     * These are held only in fields, not in arguments, so they must be set on this instance before
     * it is shown.
     */
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private int contentGravity = Gravity.CENTER;

    public TimingDialogFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist. Title and content are only made
        // visible here; when they are empty, their visibility comes from the layout.
        if (!TextUtils.isEmpty(getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getTitle());
        }
        if (!TextUtils.isEmpty(getContent())) {
            tvContenttext.setVisibility(View.VISIBLE);
            tvContenttext.setText(getContent());
            tvContenttext.setGravity(contentGravity);
        }
        // A missing button also hides the divider, so the remaining button stands alone.
        if (!TextUtils.isEmpty(getPositiveText())) {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(getPositiveText());
        } else {
            tvPositive.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getNegativeText())) {
            tvNegative.setVisibility(View.VISIBLE);
            tvNegative.setText(getNegativeText());
        } else {
            tvNegative.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }


    }

    /**
     * Dismisses first, then reports which button was pressed; with a null listener the click only
     * closes the dialog.
     */
    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onClicked(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        dismiss();
        switch (view.getId()) {
            case R.id.tv_negative:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
            case R.id.tv_positive:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog theme must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ic_dialog_style);
        showAnimation = DialogAnimations.createShowAnimation(getContext());
        dismissAnimation = DialogAnimations.createDismissAnimation(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_timing, container);

        unbinder = ButterKnife.bind(this, view);
        // The window's content frame, which both animations run on.
        contentView = getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        getDialog().getWindow().getAttributes().gravity = Gravity.CENTER;

        // Back presses and outside touches do not cancel the dialog by themselves.
        setCancelable(false);

        //这里把宽度设为屏幕宽度的75%
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        // Example: a 1080 px wide screen gives an 810 px wide dialog.
        layoutParams.width = (int) (ViewUtils.getScreenSize(getContext()).x * 0.75);
        getDialog().getWindow().setAttributes(layoutParams);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners when the view is torn down.
        unbinder.unbind();
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back dismisses the dialog and is consumed; other keys are passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Plays the show animation each time the dialog starts.
        if (null != contentView) {
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Both callbacks run after dismiss has been called.
     */
    public interface OnDialogClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
