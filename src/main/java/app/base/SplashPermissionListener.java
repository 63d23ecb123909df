package app.base;

import app.activityresult.b_2;

import ru.dalmenix.search.activities.SplashActivity;

public final class SplashPermissionListener implements b_2 {
    public final SplashActivity activity;

    public SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The splash continues whether or not permission was granted, but only while it still awaits
     * this result. A null result throws when unboxed.
     */
    @Override
    public final void onActivityResult(Object result) {
        ((Boolean) result).booleanValue();
        final SplashActivity splash = this.activity;
        final SplashActivity.State state = splash.state;
        if (state == SplashActivity.State.AWAITING_PERMISSION_RESULT) {
            splash.continueAfterPermission();
        }
    }
}
