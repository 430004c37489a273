package com.yf.module_basetool.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.utils.networkutil.NetWorkTool;
import com.yf.module_basetool.widget.TitleBarHelper;

import dagger.android.AndroidInjection;

/**
 * A screen whose fields Dagger and ARouter fill in onCreate; the subclass sets its content and
 * calls initBar and initView itself.
 */
public abstract class BaseActivity extends FragmentActivity {

    public TitleBarHelper mBarBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mBarBuilder = new TitleBarHelper(this);
        onIntent();
    }

    public FragmentActivity getActivity() {
        return this;
    }

    public void onNetworkConnected(NetWorkTool.NetworkType type) {
    }

    public void onNetworkDisConnected() {
    }

    /** Reads what the screen was started with, before it is built. */
    public void onIntent() {
    }

    public abstract void initBar();

    public abstract void initView();
}
