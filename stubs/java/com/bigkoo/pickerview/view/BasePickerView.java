/*
 * Stand-in for Android-PickerView (not served here): a picker shown as a dialog with a cancel and
 * a submit button over its wheels.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout container;
    private final int submitColor;
    private final int cancelColor;
    private AlertDialog dialog;

    protected BasePickerView(Context context, int submitColor, int cancelColor) {
        this.context = context;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
    }

    /** Called with the wheels' values when the person taps submit. */
    protected abstract void onSubmit();

    private AlertDialog dialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setView(container)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> onSubmit())
                    .create();
        }
        return dialog;
    }

    public Dialog getDialog() {
        return dialog();
    }

    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    /**
     * This always opens an AlertDialog, unlike Android-PickerView, which lays the picker over the
     * activity's content unless it was built as a dialog.
     */
    public void show() {
        AlertDialog shown = dialog();
        shown.show();
        if (submitColor != 0) {
            shown.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            shown.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
