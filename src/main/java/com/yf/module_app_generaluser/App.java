/*
 * Application entry point: after Dagger's setup in super.onCreate, it sets up the shared app
 * utility, tracks activities through lifecycle callbacks and starts ARouter.
 */
package com.yf.module_app_generaluser;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_app_generaluser.di.DaggerAppComponent;
import com.yf.module_basetool.utils.AppActivityManager;
import com.yf.module_basetool.utils.AppUtil;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * Joins the app: Dagger's component, the routes, the open-activity list.
 */
public class App extends DaggerApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before anything reads assets through AppUtil.getContext(), as BankAreaManager
        // does.
        AppUtil.init(this);
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance());
        ARouter.init(this);
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }
}
