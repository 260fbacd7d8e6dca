/* Stand-in for Android-PickerView's OnTimeSelectListener under the made-up name the app imports
 * (picker.wheel.time.*; Android-PickerView is not served by any registry). */
package picker.wheel.time.listener;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/** The confirmed date/time (same callback as OnTimeSelectListener). */
public interface TimeSelectListener extends OnTimeSelectListener {
}
