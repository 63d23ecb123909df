/*
 * Tracks activities through the application lifecycle callbacks. It keeps created minus destroyed,
 * started minus stopped, and the last activity resumed. A started count above zero means at least
 * one activity is between onStart and onStop.
 */
package ru.dalmenix.search;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    private int activities = 0;
    private int started = 0;
    /**
     * Only onActivityResumed assigns this field; it stays set after that activity pauses or is
     * destroyed.
     */
    private Activity lastActivityResumed;

    public ActivityCounter() {
    }

    public int getActivities() {
        return activities;
    }

    public int getStarted() {
        return started;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activities++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lastActivityResumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities--;
    }

    public Activity getLastActivityResumed() {
        return lastActivityResumed;
    }
}
