// Stand-in for Android-PickerView's OnOptionsSelectListener (not served), under the name the app's code uses.
package p.a.y.e.a.s.e.net;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
