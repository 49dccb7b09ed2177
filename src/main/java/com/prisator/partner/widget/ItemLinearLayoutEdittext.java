/*
 * Labelled input row: inflates a layout holding a label TextView and an EditText, then applies
 * optional XML attributes for the label text, label colour and field text colour. Setters change
 * text, hint, colour or a tag on one side and skip arguments that are 0 or empty, so they never
 * clear a value. The key/value overloads store the second string as the view's tag, read back by
 * the getters that return a tag. setTextChangedListener either restricts the field to digits or
 * attaches a DecimalTextWatcher that trims what is typed.
 */
package com.prisator.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisator.partner.AppRes;
import com.prisator.partner.R;

public class ItemLinearLayoutEdittext extends LinearLayout {

    private static final String TAG = "ItemLinearLayoutEdittext";
    private TextView leftText;
    private LinearLayout contentLayout;
    private EditText rightEditText;
    /**
     * Kept to resolve colour resource ids passed to the setters.
     */
    private Context context;

    public ItemLinearLayoutEdittext(Context context) {
        this(context, null);
    }

    public ItemLinearLayoutEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLinearLayoutEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Must run before the attributes are read, because they are applied to the views it finds.
        initView(context);

        // Attributes are read by index; this row uses 0 for label text, 1 for label colour and 3
        // for field text colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppRes.styleable.ItemLinearLayout);
        if (typedArray != null) {
            String leftTextStr = typedArray.getString(0);
            if (!TextUtils.isEmpty(leftTextStr)) {
                leftText.setText(leftTextStr);
            }

            // for leftTextColor
            int leftTextColor = typedArray.getColor(1, context.getResources().getColor(R.color.black));
            leftText.setTextColor(leftTextColor);

            // When the attribute is absent the field text uses the common_tv_blue colour resource.
            int rightEditLayoutColor = typedArray.getColor(3, context.getResources().getColor(R.color.common_tv_blue));
            rightEditText.setTextColor(rightEditLayoutColor);
            typedArray.recycle();
        }
    }


    private void initView(Context context) {
        // Attaching to this layout makes the inflated views its children, so findViewById below
        // can locate them.
        LayoutInflater.from(context).inflate(R.layout.item_line_layout_edittext_bg, this, true);
        leftText = (TextView) findViewById(R.id.tv_key_desc);
        rightEditText = (EditText) findViewById(R.id.ed_key_value);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    public String getLiftText() {
        return leftText.getText().toString();
    }

    public String getLiftTextTag() {
        // Returns the value stored by setLeftText(String, String), or null until that has been
        // called.
        return (String) leftText.getTag();
    }

    public String getRightHintText() {
        return rightEditText.getHint().toString();
    }

    public String getRightText() {
        return rightEditText.getText().toString();
    }

    public String getRightTextTag() {
        return (String) rightEditText.getTag();
    }

    public void setLeftText(int leftTextRes) {
        // A resource id of 0 is treated as "none" and leaves the label as it is.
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

    public void setLeftText(String leftTextStr, int leftTextColor) {
        if (!TextUtils.isEmpty(leftTextStr)) {
            leftText.setText(leftTextStr);
        }
        if (leftTextColor != 0) {
            leftText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }

    public void setLeftText(String key, String keyValue) {
        // Text and tag are set together; an empty key leaves both unchanged.
        if (!TextUtils.isEmpty(key)) {
            this.leftText.setText(key);
            this.leftText.setTag(keyValue);
        }
    }

    public void setRightHintText(int rightTextRes) {
        if (rightTextRes != 0) {
            rightEditText.setHint(rightTextRes);
        }
    }

    /**
     * Sets the hint and tags the field with keyValue, which getRightTextTag returns.
     */
    public void setRightHintText(String key, String keyValue) {
        if (!TextUtils.isEmpty(key)) {
            this.rightEditText.setHint(key);
            this.rightEditText.setTag(keyValue);
        }
    }

    public void setRightOnClickListener(@Nullable View.OnClickListener listener) {
        this.rightEditText.setOnClickListener(listener);
    }

    /**
     * Despite the parameter names, these overloads set the edit field's text and colour.
     */
    public void setRightText(int leftTextRes, int leftTextColor) {
        if (leftTextRes != 0) {
            rightEditText.setText(leftTextRes);
        }
        if (leftTextColor != 0) {
            rightEditText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }

    public void setRightText(String leftTextStr, int leftTextColor) {
        if (!TextUtils.isEmpty(leftTextStr)) {
            rightEditText.setText(leftTextStr);
        }
        if (leftTextColor != 0) {
            rightEditText.setTextColor(context.getResources().getColor(leftTextColor));
        }
    }

    /**
     * Each call with a non-zero value adds another watcher; 0 instead limits input to digits and
     * adds none.
     */
    public void setTextChangedListener(int decimalNumberDigits) {
        if (decimalNumberDigits == 0) {
            rightEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            return;
        }
        // -1 leaves the integer part unlimited while the fractional part is limited.
        rightEditText.addTextChangedListener(new DecimalTextWatcher(-1, decimalNumberDigits));
    }

    /**
     * Limits typed numbers to maxIntegerDigits before the point and maxDecimalDigits after it,
     * where -1 means no limit.
     */
    public class DecimalTextWatcher implements TextWatcher {
        private int maxIntegerDigits;
        private int maxDecimalDigits;

        public DecimalTextWatcher(int maxIntegerDigits, int maxDecimalDigits) {
            this.maxIntegerDigits = maxIntegerDigits;
            this.maxDecimalDigits = maxDecimalDigits;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // formatInput edits s in place, which fires afterTextChanged again, so one fix is made
            // per pass until no branch changes the text.
            formatInput(s);
        }

        private void formatInput(Editable s) {
            String text = s.toString();
            int dotIndex = text.indexOf(".");
            // Also covers ".5" typed from empty, which becomes "0.5".
            if (dotIndex == 0) {//手输小数点时  .8格式自动转换为0.8
                s.insert(0, "0");
            } else if (text.equals("00")) {
                s.delete(1, 2);
            } else if (text.startsWith("0") && text.length() > 1 && (dotIndex == -1 || dotIndex > 1)) {// 去掉整数部分多余的前导0
                s.delete(0, 1);
            } else if (dotIndex < 0 && maxIntegerDigits == -1) {// 无小数点不限制整数个数
                return;
            } else if (dotIndex < 0 && maxIntegerDigits != -1) {//无小数点但有整数限制

                if (text.length() > maxIntegerDigits) {
                    // Removes the character just past the limit; with a limit of 3, "1234" becomes
                    // "123".
                    s.delete(maxIntegerDigits, maxIntegerDigits + 1);
                } else {
                    return;
                }
            } else if (text.length() - dotIndex - 1 > maxDecimalDigits && maxDecimalDigits != -1) {
                // With two decimals allowed, "1.234" has dotIndex 1 and 3 fractional digits, so
                // index 4 is removed to give "1.23".
                s.delete(maxDecimalDigits + dotIndex + 1, maxDecimalDigits + dotIndex + 2);
            }
        }
    }
}
