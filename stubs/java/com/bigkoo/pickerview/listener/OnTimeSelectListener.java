/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any registry): only the
 * members this app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** The confirmed date/time. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
