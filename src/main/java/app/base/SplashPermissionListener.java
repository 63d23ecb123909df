/*
 * Resumes the splash flow once the permission result arrives, but only while SplashActivity is
 * still in AWAITING_PERMISSION_RESULT.
 */
package app.base;

import androidx.activity.result.ActivityResultCallback;

import ru.dalmenix.search2.activities.SplashActivity;

public final class SplashPermissionListener implements ActivityResultCallback<Boolean> {
    public final SplashActivity activity;

    public SplashPermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Boolean result) {
        // The value is only unboxed, so a null result throws here, and granted and denied take the
        // same path.
        result.booleanValue();
        final SplashActivity splash = this.activity;
        final SplashActivity.State state = splash.state;
        if (state == SplashActivity.State.AWAITING_PERMISSION_RESULT) {
            splash.continueAfterPermission();
        }
    }
}
