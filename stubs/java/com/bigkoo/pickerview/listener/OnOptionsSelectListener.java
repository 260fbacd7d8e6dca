/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any registry): only the
 * members this app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** The confirmed choice: the index picked on each wheel (0 for wheels not shown). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
