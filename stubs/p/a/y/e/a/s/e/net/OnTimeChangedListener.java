// Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served), under the name the app's code uses.
package p.a.y.e.a.s.e.net;

import java.util.Date;

public interface OnTimeChangedListener {
    void onTimeChanged(Date date);
}
