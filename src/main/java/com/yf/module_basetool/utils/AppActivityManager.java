/*
 * Singleton lifecycle callback that records activities in creation order and forgets them on
 * destroy. It only sees activities created after it is registered with the Application.
 * finishAllActivityByWhitelist walks a copy of that list and finishes each activity whose exact
 * class is not listed.
 */
package com.yf.module_basetool.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the open activities, in the order they were created.
 */
public class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Closes every open activity whose class is not one of those given.
     */
    public void finishAllActivityByWhitelist(Class<?>... whitelist) {
        List<Class<?>> kept = Arrays.asList(whitelist);
        // Iterates over a copy so that a destroy callback removing an activity cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            // The class match is exact, so a subclass of a whitelisted class is still finished; an
            // empty whitelist finishes all.
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
