/*
 * Root Dagger component that injects App, built from the support injection module, the app-wide
 * providers and the per-screen injectors.
 */
package com.yf.module_app_generaluser.di;

import com.yf.module_app_generaluser.App;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ScreenModule.class})
public interface AppComponent extends AndroidInjector<App> {

    @Component.Builder
    abstract class Builder extends AndroidInjector.Builder<App> {
    }
}
