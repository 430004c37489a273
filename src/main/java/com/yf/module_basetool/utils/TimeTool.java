/*
 * Disables a TextView and runs a CountDownTimer that shows the seconds left through tickFormat at
 * each step. When it finishes, the view is re-enabled with finishText and the finished background.
 */
package com.yf.module_basetool.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a code button: disabled, showing the seconds left, until it offers to send again.
 */
public class TimeTool {

    public static void countDownShowView(final TextView view, long totalMs, long stepMs, final String finishText,
                                         final String tickFormat, final int tickingBgRes, final int finishedBgRes) {
        view.setEnabled(false);
        view.setBackgroundResource(tickingBgRes);
        new CountDownTimer(totalMs, stepMs) {
            @Override
            public void onTick(long msLeft) {
                // Seconds are rounded, e.g. 59600 ms left shows 60; tickFormat needs one integer
                // placeholder such as %d.
                view.setText(String.format(tickFormat, Math.round(msLeft / 1000.0)));
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setBackgroundResource(finishedBgRes);
                view.setText(finishText);
            }
        }.start();
    }
}
