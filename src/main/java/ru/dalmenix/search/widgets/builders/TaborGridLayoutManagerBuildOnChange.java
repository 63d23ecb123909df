/*
 * Forwards each configuration change to the builder given at construction by calling its build
 * method; the new Configuration itself is neither read nor passed on.
 */
package ru.dalmenix.search.widgets.builders;

import android.content.res.Configuration;

import ru.dalmenix.search.activities.OnConfigurationChangedListener;

/**
 * Пересобирает layout manager при изменении конфигурации
 */
public class TaborGridLayoutManagerBuildOnChange implements OnConfigurationChangedListener {
    private TaborGridLayoutManagerBuilder taborGridLayoutManagerBuilder;

    public TaborGridLayoutManagerBuildOnChange(TaborGridLayoutManagerBuilder taborGridLayoutManagerBuilder) {
        this.taborGridLayoutManagerBuilder = taborGridLayoutManagerBuilder;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs on every reported change, so build may be called many times.
        taborGridLayoutManagerBuilder.build();
    }
}
