package com.prisator.partner.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A screen under the common title bar (layout title_bar): back arrow, title, a left text, a right
 * text and a right icon. The right and left parts show only once a text or icon is set.
 */
public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * These fields are filled by the ButterKnife binding and cleared again on unbind.
     */
    ImageView imBack;
    TextView title;
    TextView tvLeft;
    TextView tvRight;
    ImageView imHome;

    @Override
    protected void onViewsBound() {
        // A title id of 0 keeps the layout's own title. initData runs later and can still replace
        // it with setTitleText.
        if (getTitleResId() != 0) {
            setTitleRes(getTitleResId());
        }
        super.onViewsBound();
    }

    public abstract int getTitleResId();

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setTitleRes(int resId) {
        title.setText(resId);
    }

    public void setLeftText(String text) {
        // This does nothing when tvLeft is null.
        if (tvLeft != null) {
            tvLeft.setText(text);
            tvLeft.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setRightText(int resId) {
        setRightText(getString(resId));
    }

    public void hideRightText() {
        tvRight.setVisibility(View.GONE);
    }

    public void setHomeIcon(int drawableRes) {
        imHome.setImageResource(drawableRes);
        imHome.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow closes the screen.
     */
    public void back() {
        finish();
    }

    /**
     * toLeft, toRight and toHome are empty hooks run by title bar clicks. Subclasses override the
     * ones they use.
     */
    public void toLeft() {
    }

    public void toRight() {
    }

    public void toHome() {
    }
}
