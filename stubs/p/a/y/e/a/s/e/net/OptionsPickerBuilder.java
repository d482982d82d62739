// Stand-in for Android-PickerView's OptionsPickerBuilder (com.contrarywind:Android-PickerView, not served), under
// the name the app's code uses.
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.graphics.Color;

public class OptionsPickerBuilder {
    final Context context;
    final OnOptionsSelectListener listener;
    int submitColor = Color.BLUE, titleColor = Color.BLACK, dividerColor = Color.GRAY, textColorCenter = Color.BLACK;
    float lineSpacing = 1.6f;
    int itemHeight;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    /**
     * Divider and centre-text colours and spacing are stored but never read by this stub's view;
     * the library's picker draws with them.
     */
    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        return this;
    }

    public OptionsPickerBuilder setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(this);
    }
}
