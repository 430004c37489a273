package com.yf.module_basetool.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.yf.module_basetool.widget.TitleBarHelper;

/**
 * A screen built from getLayoutId in onCreate: the intent, the title bar, the views, then the data.
 * It injects nothing itself.
 */
public abstract class BaseAbstractActivity extends FragmentActivity {

    public TitleBarHelper mBarBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBarBuilder = new TitleBarHelper(this);
        setContentView(getLayoutId());
        onIntent();
        initBar();
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initView();

    public void initBar() {
    }

    public void onIntent() {
    }
}
