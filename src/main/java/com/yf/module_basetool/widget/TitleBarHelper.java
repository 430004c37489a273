/*
 * Builder-style title bar: the setters store the title, the back flag and the next listener. build
 * inflates the bar and wraps it, together with the current content view, in a vertical column.
 * Because build takes the first child of android.R.id.content, it must run after setContentView
 * and only once per screen; a second call would wrap the column itself.
 */
package com.yf.module_basetool.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yf.module_basetool.R;

/**
 * The title bar of a screen: build() puts it above the content the screen has set.
 */
public class TitleBarHelper {

    public interface OnNextListener {
        void onNextClick();
    }

    private final Activity activity;
    private String title;
    private boolean back;
    private OnNextListener onNextListener;

    public TitleBarHelper(Activity activity) {
        this.activity = activity;
    }

    public TitleBarHelper setTitle(String title) {
        this.title = title;
        return this;
    }

    public TitleBarHelper setBack(boolean back) {
        this.back = back;
        return this;
    }

    public TitleBarHelper setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
        return this;
    }

    public void build() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        View bar = activity.getLayoutInflater().inflate(R.layout.common_title_bar, column, false);
        ((TextView) bar.findViewById(R.id.title_bar_title)).setText(title);
        View backView = bar.findViewById(R.id.title_bar_back);
        // INVISIBLE keeps the back button's space in the bar, so the title does not shift.
        backView.setVisibility(back ? View.VISIBLE : View.INVISIBLE);
        backView.setOnClickListener(v -> activity.finish());
        View next = bar.findViewById(R.id.title_bar_next);
        next.setVisibility(onNextListener == null ? View.INVISIBLE : View.VISIBLE);
        // The listener is read at click time, and a next view left hidden without a listener
        // cannot be tapped.
        next.setOnClickListener(v -> onNextListener.onNextClick());
        column.addView(bar);
        // A height of 0 with weight 1 lets the page fill whatever height the bar leaves.
        column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        content.addView(column);
    }
}
