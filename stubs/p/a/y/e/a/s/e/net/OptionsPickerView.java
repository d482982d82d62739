// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView, not served), under the
// name the app's code uses: a dialog with a title, one wheel of the items' texts (getPickerViewText() when an item
// has it, as the library's IPickerViewData, else toString()) and a "确定" button that reports the chosen position.
package p.a.y.e.a.s.e.net;

import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView {
    private final Dialog dialog;
    private final TextView title;
    private final NumberPicker wheel;

    OptionsPickerView(OptionsPickerBuilder builder) {
        LinearLayout panel = new LinearLayout(builder.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(builder.context);
        title.setTextColor(builder.titleColor);
        Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor);
        wheel = new NumberPicker(builder.context);
        wheel.setWrapSelectorWheel(false);
        panel.addView(title);
        panel.addView(wheel);
        panel.addView(submit);
        dialog = new Dialog(builder.context);
        dialog.setContentView(panel);
        submit.setOnClickListener(v -> {
            // With one wheel, options2 and options3 are always 0; the library reports positions
            // from up to three linked wheels.
            builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            dialog.dismiss();
        });
    }

    public void setPicker(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        if (texts.length > 0) {
            wheel.setDisplayedValues(texts);
        }
    }

    private static String textOf(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public void setSelectOptions(int option) {
        wheel.setValue(option);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void show() {
        dialog.show();
    }
}
