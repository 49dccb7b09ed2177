/*
 * Key/value row that inflates a label TextView, a value TextView and a content layout, then
 * applies optional XML attributes for both texts, both colours and a single padding for all four
 * sides of the content layout. The setters change one side's text or colour and skip 0 resource
 * ids and empty strings, so they never clear a value. A click listener can be put on the value
 * text alone.
 */
package com.prisator.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.AppRes;
import com.prisator.partner.R;

/**
 * 左对齐的键值行,内边距可设置
 */

public class ItemLinearLayoutLeftAlignWIthBg extends LinearLayout {
    private static final String TAG = "ItemLinearLayoutLeftAlignWIthBg";
    private TextView leftText;
    private LinearLayout contentLayout;
    private TextView rightText;
    private Context context;

    public ItemLinearLayoutLeftAlignWIthBg(Context context) {
        this(context, null);
    }

    public ItemLinearLayoutLeftAlignWIthBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLinearLayoutLeftAlignWIthBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Must run before the attributes are read, because they are applied to the views it finds.
        initView(context);

        // Attributes are read by index: 0 and 1 label text and colour, 2 and 3 value text and
        // colour, 4 padding.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppRes.styleable.ItemLinearLayout);
        if (typedArray != null) {
            String leftTextStr = typedArray.getString(0);
            if (!TextUtils.isEmpty(leftTextStr)) {
                leftText.setText(leftTextStr);
            }

            // for leftTextColor
            int leftTextColor = typedArray.getColor(1, context.getResources().getColor(R.color.black));
            leftText.setTextColor(leftTextColor);

            String rightTextStr = typedArray.getString(2);
            if (!TextUtils.isEmpty(rightTextStr)) {
                rightText.setText(rightTextStr);
            }

            // Both texts fall back to the black colour resource when no colour attribute is given.
            int rightTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.black));
            rightText.setTextColor(rightTextColor);

            // getDimension returns pixels; the padding_16 dimension is the default, and the value
            // is truncated before being used on all four sides.
            float paddingAll = typedArray.getDimension(4, context.getResources().getDimension(R.dimen.padding_16));
            contentLayout.setPadding((int) paddingAll, (int) paddingAll, (int) paddingAll, (int) paddingAll);

            typedArray.recycle();
        }
    }


    private void initView(Context context) {
        // Attaching to this layout makes the inflated views its children, so findViewById below
        // can locate them.
        LayoutInflater.from(context).inflate(R.layout.item_line_layout_left_align_bg, this, true);
        leftText = (TextView) findViewById(R.id.tv_key_desc);
        rightText = (TextView) findViewById(R.id.tv_key_value);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    public String getRightText() {
        return rightText.getText().toString();
    }

    public void setLeftText(int leftTextRes) {
        if (leftTextRes != 0) {
            leftText.setText(leftTextRes);
        }
    }

    public void setLeftText(int leftTextRes, int leftTextColor) {
        if (leftTextRes != 0) {
            leftText.setText(leftTextRes);
        }
        if (leftTextColor != 0) {
            // The colour argument is a colour resource id resolved through context, not an ARGB
            // value.
            leftText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }

    public void setLeftText(String leftTextStr) {
        if (!TextUtils.isEmpty(leftTextStr)) {
            leftText.setText(leftTextStr);
        }
    }

    public void setLeftText(String leftTextStr, int leftTextColor) {
        if (!TextUtils.isEmpty(leftTextStr)) {
            leftText.setText(leftTextStr);
        }
        if (leftTextColor != 0) {
            leftText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }

    public void setRightOnClickListener(@Nullable View.OnClickListener listener) {
        // Only the value text receives clicks; the label and the rest of the row are unaffected.
        this.rightText.setOnClickListener(listener);
    }

    /**
     * Despite the parameter names, these overloads set the value text and its colour.
     */
    public void setRightText(int leftTextRes) {
        if (leftTextRes != 0) {
            rightText.setText(leftTextRes);
        }
    }

    public void setRightText(int leftTextRes, int leftTextColor) {
        if (leftTextRes != 0) {
            rightText.setText(leftTextRes);
        }
        if (leftTextColor != 0) {
            rightText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }

    public void setRightText(String leftTextStr) {
        // An empty string is ignored, so this can't be used to blank the value.
        if (!TextUtils.isEmpty(leftTextStr)) {
            rightText.setText(leftTextStr);
        }
    }

    public void setRightText(String leftTextStr, int leftTextColor) {
        if (!TextUtils.isEmpty(leftTextStr)) {
            rightText.setText(leftTextStr);
        }
        if (leftTextColor != 0) {
            rightText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }


}
