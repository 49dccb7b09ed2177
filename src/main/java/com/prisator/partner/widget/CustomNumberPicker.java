/*
 * NumberPicker that restyles its internal text field as children are attached, and can replace a
 * picker's selection divider with a white drawable through reflection. The one- and two-argument
 * addView overloads forward to the index-and-params overload, so each child added through them is
 * passed to setNumberPicker right after being attached. Only EditText children are changed, to a
 * fixed colour and size 18.
 */
package com.prisator.partner.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child) {
        // Null params and index -1 mean "append with default params"; forwarding ensures the
        // styling hook runs.
        addView(child, null);
    }

    @Override
    public void addView(View child, int index,
                        ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setNumberPicker(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    public void setNumberPicker(View child) {
        // Other child types, such as the increment and decrement buttons, are left untouched.
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(0xFF10AFFF);
            ((EditText) child).setTextSize(18);
        }
    }

    // 设置NumberPicker分割线颜色
    public void setNumberPickerDividerColor(NumberPicker numberPicker) {

        NumberPicker picker = numberPicker;
        // Scans NumberPicker's own declared fields, not the subclass's, because the divider is a
        // private field of the base class; if no field has that name, the picker is left
        // unchanged.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // The value is written into the picker passed in, which need not be this
                    // instance.
                    pf.set(picker, new ColorDrawable(Color.WHITE));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // Only the first field with that name is changed.
                break;
            }
        }
    }
}
