package com.yf.module_app_generaluser.di;

import com.yf.module_app_generaluser.ui.activity.UserSplashActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.user_app_common.logon.ActCommonLogon;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Every screen Dagger fills.
 */
@Module
public abstract class ScreenModule {

    @ContributesAndroidInjector
    abstract UserSplashActivity userSplashActivity();

    @ContributesAndroidInjector
    abstract ActUserMainHome actUserMainHome();

    @ContributesAndroidInjector
    abstract ActCommonLogon actCommonLogon();
}
