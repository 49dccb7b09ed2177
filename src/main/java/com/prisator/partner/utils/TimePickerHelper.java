/*
 * Builds a time picker with a custom header layout and lets the caller show it. `dateMode` picks
 * year-month-day or year-month wheels, and the header label tracks the wheels as they turn.
 * Confirming hands the selection to the caller's `OnTimeSelectListener` and then dismisses the
 * picker. The single instance keeps the newest picker in `pickerView`. The button handlers and the
 * change listener read that field when they fire, so they act on the picker this call returns.
 */
package com.prisator.partner.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisator.partner.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerHelper {

    private static TimePickerHelper instance;

    private TimePickerHelper() {
    }

    /**
     * Creates the single instance on first use; later calls return the same object.
     */
    public static TimePickerHelper getInstance() {
        if (instance == null) {
            synchronized (TimePickerHelper.class) {
                if (instance == null) {
                    instance = new TimePickerHelper();
                }

            }
        }
        return instance;
    }

    /**
     * Assigned only after `build()` returns. The handlers reference it only once the user
     * interacts, by which time it is set.
     */
    com.bigkoo.pickerview.view.TimePickerView pickerView;

    public com.bigkoo.pickerview.view.TimePickerView showTimePicker(Context context, final boolean dateMode, com.bigkoo.pickerview.listener.OnTimeSelectListener listener) {

        Calendar now = Calendar.getInstance();

        //时间选择器
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(2000, 1, 1);
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(2050, 12, 31);

        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, listener).
                setDate(now)
                .setRangDate(minCalendar, maxCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        Button cancelBtn = (Button) v.findViewById(R.id.btn_cancel);
                        Button submitBtn = (Button) v.findViewById(R.id.btn_confirm);
                        TextView tvSelect = (TextView) v.findViewById(R.id.tv_select_date);
                        // The initial label uses `now`, matching the wheels' starting date from
                        // `setDate(now)`.
                        tvSelect.setText(dateMode ? "当前日期:" + DateUtils.formatChineseDate(now.getTime()) : "当前月份:" + DateUtils.formatChineseYearMonth(now.getTime()));
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                        submitBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // `returnData` delivers the selected time to the listener before
                                // the dialog closes; cancel only dismisses it.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(20)
                .setType(dateMode ? new boolean[]{true, true, true, false, false, false} : new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.8f)
                .setBackgroundId(R.drawable.button_option_date_bg)
                .isCenterLabel(false)
                .setDividerColor(0xFF3389FF)
                .isCyclic(true)
                .isDialog(true)
                .setOutSideCancelable(false)
                .setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        if (dateMode) {
                            TextView tvSelect = (TextView) pickerView.findViewById(R.id.tv_select_date);
                            tvSelect.setText("当前日期:" + DateUtils.formatChineseDate(date));
                        } else {
                            TextView tvSelect = (TextView) pickerView.findViewById(R.id.tv_select_date);
                            tvSelect.setText("当前月份:" + DateUtils.formatChineseYearMonth(date));
                        }

                    }
                })
                .build();

        // The dialog exists because of `isDialog(true)`; its container is stretched to full width
        // and placed at the bottom of its frame, while the window itself is centered.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.MyDialogAnim);//修改动画样式
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }
        // Nothing here calls `show`; the caller displays the returned picker.
        return pickerView;
    }
}
