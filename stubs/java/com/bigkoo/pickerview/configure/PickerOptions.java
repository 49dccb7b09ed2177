/* Small replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which is not served here. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** Values collected by the builders and read by the picker views. Defaults follow the library. */
public class PickerOptions {
    public Context context;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    /**
     * This stays 0 until a builder's setLayoutRes is called. The library's options instead start
     * with its own options or time picker layout.
     */
    public int layoutRes;
    public CustomListener customListener;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int dividerColor = 0xFFD5D5D5;
    public int outSideColor = -1;
    public float lineSpacingMultiplier = 1.6F;

    public boolean isDialog;
    public boolean cancelable = true;
    public boolean isCenterLabel = true;
    public boolean isRestoreItem;

    // options picker
    public String label1;
    public String label2;
    public String label3;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int option1;
    public int option2;
    public int option3;

    // time picker
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;
    public String labelYear = "年";
    public String labelMonth = "月";
    public String labelDay = "日";
    public String labelHours = "时";
    public String labelMinutes = "分";
    public String labelSeconds = "秒";
}
