package com.yf.module_basetool.base;

import android.os.Bundle;

import dagger.android.AndroidInjection;

/**
 * A screen driven by an injected presenter, its action, which answers this screen.
 */
public abstract class AbstractActivity<T extends BasePresenter> extends BaseAbstractActivity {

    @javax.inject.Inject
    public T action;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        action.takeView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        action.dropView();
        super.onDestroy();
    }
}
