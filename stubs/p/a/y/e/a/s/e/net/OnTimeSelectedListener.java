// Stand-in for Android-PickerView's OnTimeSelectListener (com.contrarywind:Android-PickerView, not served), under
// the name the app's code uses.
package p.a.y.e.a.s.e.net;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectedListener {
    void onTimeSelected(Date date, View v);
}
