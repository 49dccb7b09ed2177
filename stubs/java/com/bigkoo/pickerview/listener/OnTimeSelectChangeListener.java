/* Small replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which is not served here. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
