// Stand-in for Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView, not served), under the
// name the app's code uses: one NumberPicker per enabled field (year, month, day, hour, minute, second) within the
// range, "取消" and "确定" buttons; 确定 hands the chosen date to the listener.
package p.a.y.e.a.s.e.net;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPanel {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerPanelBuilder builder;
    private final Dialog dialog;
    private final FrameLayout container;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    TimePickerPanel(TimePickerPanelBuilder builder) {
        this.builder = builder;
        Calendar start = builder.startDate != null ? builder.startDate : calendarOf(1900);
        Calendar end = builder.endDate != null ? builder.endDate : calendarOf(2100);
        Calendar current = builder.date != null ? builder.date : Calendar.getInstance();

        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        Button submit = new Button(builder.context);
        submit.setText("确定");
        buttons.addView(cancel);
        buttons.addView(submit);
        panel.addView(buttons);
        LinearLayout wheelRow = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(builder.context);
            if (FIELDS[i] == Calendar.YEAR) {
                wheel.setMinValue(start.get(Calendar.YEAR));
                wheel.setMaxValue(end.get(Calendar.YEAR));
            } else {
                // Non-year wheels span the initial date's full field range and are never narrowed
                // to the set range or refit when year or month changes; the library's picker trims
                // them to the range and to the chosen month's length.
                wheel.setMinValue(current.getActualMinimum(FIELDS[i]) + shown(FIELDS[i]));
                wheel.setMaxValue(current.getActualMaximum(FIELDS[i]) + shown(FIELDS[i]));
            }
            wheel.setValue(current.get(FIELDS[i]) + shown(FIELDS[i]));
            wheel.setWrapSelectorWheel(builder.cyclic);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                if (builder.changeListener != null) {
                    builder.changeListener.onTimeChanged(getTime());
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel);
        }
        panel.addView(wheelRow);
        container = new FrameLayout(builder.context);
        container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog = new Dialog(builder.context);
        dialog.setContentView(container);

        cancel.setOnClickListener(v -> {
            if (builder.cancelListener != null) {
                builder.cancelListener.onClick(v);
            }
            dialog.dismiss();
        });
        submit.setOnClickListener(v -> {
            builder.selectListener.onTimeSelected(getTime(), v);
            dialog.dismiss();
        });
    }

    /** What a wheel shows more than Calendar's value: months read 1-12, Calendar counts them 0-11. */
    private static int shown(int field) {
        return field == Calendar.MONTH ? 1 : 0;
    }

    private static Calendar calendarOf(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, Calendar.JANUARY, 1);
        return calendar;
    }

    /** The wheels' date, held inside the range. */
    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                calendar.set(FIELDS[i], wheels[i].getValue() - shown(FIELDS[i]));
            }
        }
        if (builder.startDate != null && calendar.before(builder.startDate)) {
            return builder.startDate.getTime();
        }
        if (builder.endDate != null && calendar.after(builder.endDate)) {
            return builder.endDate.getTime();
        }
        return calendar.getTime();
    }

    public Dialog getDialog() {
        return builder.dialogMode ? dialog : null;
    }

    public ViewGroup getDialogContainer() {
        return container;
    }

    public void show() {
        // This stub always shows a Dialog; with dialog mode off, the library instead adds its view
        // to the activity's root view.
        dialog.show();
    }
}
