/*
 * Stand-in for Android-PickerView (not served here): a date wheel (year, month, day).
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final boolean dialogMode;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, boolean dialogMode,
                          int submitColor, int cancelColor) {
        super(context, submitColor, cancelColor);
        this.listener = listener;
        this.dialogMode = dialogMode;
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        Calendar start = date == null ? Calendar.getInstance() : date;
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        container.addView(datePicker);
    }

    /** Null unless the picker was built as a dialog. */
    @Override
    public android.app.Dialog getDialog() {
        return dialogMode ? super.getDialog() : null;
    }

    @Override
    protected void onSubmit() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // The view is always null here, unlike Android-PickerView, which passes the clicked submit
        // view.
        listener.onTimeSelect(chosen.getTime(), null);
    }
}
