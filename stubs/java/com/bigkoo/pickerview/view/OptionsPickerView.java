/* Small replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which is not served here. */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One-wheel options picker (the callers only fill the first level). Items are shown with
 * getPickerViewText() when they have it, otherwise toString(). Submit calls
 * onOptionsSelect(index, 0, 0, submitView) and closes the dialog.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker wheel;
    private List<T> items = new ArrayList<T>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        contentContainer.addView(createTopBar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!items.isEmpty() && mPickerOptions.optionsSelectListener != null) {
                    mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
                }
                dismiss();
            }
        }));
        LinearLayout row = createWheelRow();
        wheel = createWheel("options1");
        addWheel(row, wheel, options.label1);
        contentContainer.addView(row);
        setPicker(null, null, null);
    }

    /** Only the first level is shown; the second and third lists are ignored. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items,
                          List<List<List<T>>> options3Items) {
        items = options1Items == null ? new ArrayList<T>() : options1Items;
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = pickerText(items.get(i));
        }
        wheel.setDisplayedValues(null);
        setRange(wheel, 0, texts.length - 1, mPickerOptions.cyclic1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(mPickerOptions.option1, texts.length - 1)));
    }

    private static String pickerText(Object item) {
        if (item == null) return "";
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            method.setAccessible(true);
            return String.valueOf(method.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }
}
