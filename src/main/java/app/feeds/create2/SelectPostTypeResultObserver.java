package app.feeds.create2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.activities.feeds.create.type.SelectPostTypeActivity;

/**
 * Observer that closes the post type screen with result code RESULT_OK whenever a value
 * arrives. The value itself is not read.
 */
public final class SelectPostTypeResultObserver implements Observer {
    public final SelectPostTypeActivity activity;

    public SelectPostTypeResultObserver(SelectPostTypeActivity selectPostTypeActivity) {
        this.activity = selectPostTypeActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object event) {
        // A value that is not a Long throws ClassCastException before the screen closes.
        Long value = (Long) event;
        // The result must be set before finish() so that the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
