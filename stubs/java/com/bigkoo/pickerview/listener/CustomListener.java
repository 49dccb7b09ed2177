/* Small replacement for Android-PickerView 4.1.x (com.bigkoo.pickerview), which is not served here. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called with the inflated custom layout, to bind its own buttons. */
    void customLayout(View v);
}
