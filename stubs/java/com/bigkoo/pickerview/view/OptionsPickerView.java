/* Stand-in for Android-PickerView (com.contrarywind:Android-PickerView 4.x, not served by any registry): only the
 * members this app calls. Single-letter member names are the ones the app's (decompiled) callers use. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** Up to three option wheels; Submit reports the picked index of each. */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final int selectOption1;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(Context context, Config config, OnOptionsSelectListener listener, int selectOption1) {
        super(context, config);
        this.listener = listener;
        this.selectOption1 = selectOption1;
    }

    /** One wheel of options. */
    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    /** setPicker */
    public void a(List<T> options1Items) {
        setPicker(options1Items);
    }

    /** setNPicker: up to three independent wheels (null lists are not shown). */
    public void a(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setNPicker(options1Items, options2Items, options3Items);
    }

    private void setNPicker(List<T> items1, List<T> items2, List<T> items3) {
        wheelsLayout.removeAllViews();
        wheel1 = wheelFor(items1, selectOption1);
        wheel2 = wheelFor(items2, 0);
        wheel3 = wheelFor(items3, 0);
    }

    private NumberPicker wheelFor(List<T> items, int selected) {
        if (items == null) {
            return null;
        }
        String[] entries = new String[items.size()];
        for (int i = 0; i < entries.length; i++) {
            T item = items.get(i);
            entries[i] = item == null ? "" : item.toString();
        }
        NumberPicker wheel = addWheel();
        setEntries(wheel, entries, selected);
        wheel.setEnabled(entries.length > 0);
        return wheel;
    }

    @Override
    protected void returnData(View submitView) {
        if (listener == null || wheel1 == null || !wheel1.isEnabled()) {
            return;
        }
        listener.onOptionsSelect(index(wheel1), index(wheel2), index(wheel3), submitView);
    }

    private static int index(NumberPicker wheel) {
        return wheel == null ? 0 : wheel.getValue();
    }
}
