// Stand-in for Android-PickerView's TimePickerBuilder (com.contrarywind:Android-PickerView, not served), under the
// name and setter names the app's code uses.
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

public class TimePickerPanelBuilder {
    final Context context;
    final OnTimeSelectedListener selectListener;
    OnTimeChangedListener changeListener;
    View.OnClickListener cancelListener;
    boolean[] type = {true, true, true, false, false, false};
    Calendar date, startDate, endDate;
    boolean cyclic, dialogMode;
    int visibleItemCount = 9;
    float lineSpacingMultiplier = 1.6f;

    public TimePickerPanelBuilder(Context context, OnTimeSelectedListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public TimePickerPanelBuilder setOnTimeChangedListener(OnTimeChangedListener listener) {
        changeListener = listener;
        return this;
    }

    public TimePickerPanelBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerPanelBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerPanelBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerPanelBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerPanelBuilder setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /**
     * Item count and line spacing are only stored; this stub's panel never reads them, while the
     * library's wheels lay out with them.
     */
    public TimePickerPanelBuilder setVisibleItemCount(int count) {
        visibleItemCount = count;
        return this;
    }

    public TimePickerPanelBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerPanelBuilder setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    public TimePickerPanel build() {
        return new TimePickerPanel(this);
    }
}
