/* Small replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which is not served here. */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Date/time picker: year, month, day, hour, minute and second wheels, shown per setType. The
 * selection is kept inside the range given by setRangDate. Submit (or returnData()) calls
 * onTimeSelect with the selected date. With setLayoutRes the custom layout replaces the bar; the
 * wheels go into its view with id "timepicker" if it has one, otherwise below it.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private Calendar current;
    private View clickView;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : calendar(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : calendar(2100, 11, 31, 23, 59, 59);
        if (end.before(start)) {
            long t = start.getTimeInMillis();
            start.setTimeInMillis(end.getTimeInMillis());
            end.setTimeInMillis(t);
        }
        current = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        current.set(Calendar.MILLISECOND, 0);
        current = clamp(current);

        String[] tags = {"year", "month", "day", "hour", "min", "second"};
        String[] labels = {options.labelYear, options.labelMonth, options.labelDay,
                options.labelHours, options.labelMinutes, options.labelSeconds};
        LinearLayout row = createWheelRow();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = createWheel(tags[i]);
            View cell = addWheel(row, wheels[i], labels[i]);
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            cell.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        setRange(wheels[1], 1, 12, options.cyclic);
        setRange(wheels[3], 0, 23, options.cyclic);
        setRange(wheels[4], 0, 59, options.cyclic);
        setRange(wheels[5], 0, 59, options.cyclic);

        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            int hostId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View host = hostId != 0 ? custom.findViewById(hostId) : null;
            if (host instanceof ViewGroup) {
                ((ViewGroup) host).removeAllViews();
                ((ViewGroup) host).addView(row, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                contentContainer.addView(row);
            }
            if (options.customListener != null) options.customListener.customLayout(custom);
        } else {
            contentContainer.addView(createTopBar(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView = v;
                    returnData();
                    dismiss();
                }
            }));
            contentContainer.addView(row);
        }
        showCurrent();

        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
            }
        };
        for (NumberPicker wheel : wheels) wheel.setOnValueChangedListener(changed);
    }

    /** Calls onTimeSelect with the selected date. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(current.getTime(), clickView);
        }
    }

    private void readWheels() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, wheels[0].getValue());
        c.set(Calendar.MONTH, wheels[1].getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
        c.set(Calendar.MINUTE, wheels[4].getValue());
        c.set(Calendar.SECOND, wheels[5].getValue());
        current = clamp(c);
        showCurrent();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void showCurrent() {
        boolean cyclic = mPickerOptions.cyclic;
        setRange(wheels[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR), cyclic);
        setRange(wheels[2], 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), cyclic);
        wheels[0].setValue(current.get(Calendar.YEAR));
        wheels[1].setValue(current.get(Calendar.MONTH) + 1);
        wheels[2].setValue(current.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(current.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(current.get(Calendar.MINUTE));
        wheels[5].setValue(current.get(Calendar.SECOND));
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start)) return (Calendar) start.clone();
        if (c.after(end)) return (Calendar) end.clone();
        return c;
    }

    private static Calendar calendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c;
    }
}
