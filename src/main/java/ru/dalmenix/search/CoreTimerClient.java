/*
 * Runs repeating timers on a Handler, grouped by a tag object so that a whole group can be stopped
 * at once. Each start wraps the task in a runnable that reschedules itself every interval for as
 * long as it stays in the tracked set. unregisterTimers drops the matching entries and removes
 * their pending posts.
 */
package ru.dalmenix.search;

import android.os.Handler;

import androidx.core.util.Pair;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CoreTimerClient {
    private final Set<Pair<Object, Runnable>> runnableSet = new HashSet<>();
    /**
     * The no-argument Handler binds to the looper of the creating thread, so every timer runs on
     * that thread.
     */
    private final Handler handler = new Handler();

    public void start(Object timersGroupTag, final Runnable runnable, final int interval) {
        Runnable runnableIterated = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // Checked after the task runs, so a task that unregisters its own group stops
                // rescheduling itself.
                if (isTracked(this)) {
                    handler.postDelayed(this, interval);
                }
            }
        };

        runnableSet.add(new Pair<Object, Runnable>(timersGroupTag, runnableIterated));
        // The first run comes after one interval, not immediately.
        handler.postDelayed(runnableIterated, interval);
    }

    private boolean isTracked(Runnable runnableIterated) {
        for (Pair<Object, Runnable> pair : runnableSet) {
            if (pair.second == runnableIterated) {
                return true;
            }
        }
        return false;
    }

    public void unregisterTimers(Object timersGroupTag) {
        Iterator<Pair<Object, Runnable>> iterator = runnableSet.iterator();
        Pair<Object, Runnable> pair;
        while (iterator.hasNext()) {
            pair = iterator.next();
            // Tags are compared by identity, not by equals.
            if (pair.first == timersGroupTag) {
                handler.removeCallbacks(pair.second);
                iterator.remove();
            }
        }
    }
}
