/*
 * Runs one of two start actions chosen by kind. Kind 0 starts an AnimationDrawable, and any other
 * kind creates a shortcut for an ApplicationActivity through ShortcutHelper.
 */
package app.listeners;

import android.graphics.drawable.AnimationDrawable;

import account.ShortcutHelper;

import ln.k_2;

import ru.dalmenix.search2.activities.application.ApplicationActivity;

public final class StartRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StartRunnable(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        int i = kind;
        Object obj = target;
        // The target is cast to the type the branch expects. A target of the wrong type throws
        // ClassCastException when run is called, not when the object is built.
        switch (i) {
            case 0:
                AnimationDrawable drawable = (AnimationDrawable) obj;
                k_2<Object>[] properties = NewCouplesFragment.properties;
                drawable.start();
                return;
            default:
                ApplicationActivity activity = (ApplicationActivity) obj;
                k_2<Object>[] activityProperties = ApplicationActivity.properties;
                ShortcutHelper.createShortcut(activity);
                return;
        }
    }
}
