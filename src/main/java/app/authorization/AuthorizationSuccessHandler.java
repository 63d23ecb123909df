/*
 * Does the same hand-off as kind 0 of ActivityResultHandler, but opens the blocked-profile screen
 * through TransitionManager.openBlockedProfile rather than an explicit intent.
 */
package app.authorization;

import account.TransitionManager;

import authorization.AuthorizationAnalytics;
import authorization.AuthorizationErrorOccurrence;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.authorization.AuthorizationActivity;

public final class AuthorizationSuccessHandler implements Function1 {
    public final AuthorizationActivity activity;

    public AuthorizationSuccessHandler(AuthorizationActivity authorizationActivity) {
        this.activity = authorizationActivity;
    }

    @Override
    public final Object invoke(Object profileUrl) {
        AuthorizationActivity authorizationActivity = this.activity;
        authorizationActivity.trackPendingErrorCleared();
        AuthorizationErrorOccurrence pendingError = authorizationActivity.getViewModel().navigator.pendingError;
        // The analytics bundle is built from pendingError before the navigator clears it and the
        // field is set to null below.
        TransitionManager.openBlockedProfile(authorizationActivity, AuthorizationAnalytics.toBundle(pendingError));
        authorizationActivity.getViewModel().navigator.clearError();
        authorizationActivity.getViewModel().navigator.pendingError = null;
        authorizationActivity.finish();
        return Unit.INSTANCE;
    }
}
