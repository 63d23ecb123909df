package ru.dalmenix.search.activities;

import android.content.res.Configuration;

/**
 * Told of each configuration change of the activity or fragment it was added to.
 */
public interface OnConfigurationChangedListener {
    void onConfigurationChanged(Configuration newConfig);
}
