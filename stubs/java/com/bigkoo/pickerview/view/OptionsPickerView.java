/*
 * Stand-in for Android-PickerView (not served here): up to three linked wheels of options; the
 * second follows the first and the third the second. Items show their toString().
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> level1 = Collections.emptyList();
    private List<List<T>> level2;
    private List<List<List<T>>> level3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        super(context, submitColor, cancelColor);
        this.listener = listener;
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            container.addView(wheels[i]);
        }
        wheels[0].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(1));
        wheels[1].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(2));
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        level1 = options1;
        level2 = options2;
        level3 = options3;
        fill(wheels[0], level1);
        refresh(1);
    }

    /** The wheels from the given level down follow the wheels above them. */
    private void refresh(int level) {
        int first = wheels[0].getValue();
        if (level <= 1) {
            fill(wheels[1], level2 == null || first >= level2.size() ? null : level2.get(first));
        }
        int second = wheels[1].getValue();
        List<List<T>> areas = level3 == null || first >= level3.size() ? null : level3.get(first);
        fill(wheels[2], areas == null || second >= areas.size() ? null : areas.get(second));
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(NumberPicker.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(0);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setVisibility(NumberPicker.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    @Override
    protected void onSubmit() {
        // The view is always null here, unlike Android-PickerView, which passes the clicked submit
        // view.
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
    }
}
