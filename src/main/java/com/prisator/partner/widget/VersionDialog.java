/*
 * Shows an update prompt: a description from VersionInfo, an update button, and a close button
 * that is hidden when the update is forced. Callers set the VersionInfo and the listener before
 * showing, and onActivityCreated applies them once the views are bound. Either button dismisses
 * the dialog after a fast-click check, and only update notifies the listener. The window is
 * non-cancelable, centred and 75% of the screen width, with show and dismiss animations played on
 * its content view.
 */
package com.prisator.partner.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prisator.partner.R;
import com.prisator.partner.bean.VersionInfo;
import com.prisator.partner.utils.DialogAnimations;
import com.prisator.partner.utils.ViewUtils;

/**
 * 升级
 */

public class VersionDialog extends DialogFragment {

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.btn_close)
    Button btnClose;

    /**
     * Not saved in arguments, so it must be set before showing. When it is null, the description
     * and close button keep their layout defaults.
     */
    private VersionInfo versionInfo;

    /**
     * 设置升级数据
     */
    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /**
     * 对话框消失
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != contentView) {
            contentView.startAnimation(dismissAnimation);
        }
    }


    private Unbinder unbinder;
    private AnimationSet showAnimation;
    private AnimationSet dismissAnimation;
    private View contentView;
    private VersionDialogListener listener;
    private int gravity = Gravity.CENTER;

    public VersionDialog() {
    }

    /**
     * 设置监听
     */
    public void setListener(VersionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (versionInfo != null) {
            tvDes.setText(versionInfo.getVersion_desc());
            // A force_update of 1 hides close, leaving update as the only button.
            btnClose.setVisibility(versionInfo.getForce_update() == 1 ? View.GONE : View.VISIBLE);
        }

    }

    @OnClick({R.id.btn_update, R.id.btn_close})
    public void onClicked(View view) {
        if (ViewUtils.isFastClick()) {
            return;
        }
        // Both buttons close the dialog; close does nothing more.
        dismiss();
        switch (view.getId()) {
            case R.id.btn_update:
                if (listener != null) {
                    listener.onUpdate();
                }
                break;
            case R.id.btn_close:
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ic_dialog_style);
        // Animations are built once per instance and reused by onStart and dismiss.
        showAnimation = DialogAnimations.createShowAnimation(getContext());
        dismissAnimation = DialogAnimations.createDismissAnimation(getContext());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_version, container);

        unbinder = ButterKnife.bind(this, view);
        // The window's content frame, where the show and dismiss animations play.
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
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and button listeners when the view is torn down.
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        if (null != contentView) {
            contentView.startAnimation(showAnimation);
        }
    }


    public interface VersionDialogListener {


        /**
         * 确认
         */
        void onUpdate();
    }
}
