/*
 * Callback that ends an authorization step in one of two ways. For kind 0 it moves an
 * AuthorizationActivity to the blocked-profile screen with unlocking disabled, then closes the
 * activity. For any other kind it passes a TaborError to TransitionManager.handleError for a
 * FenbefenRatingFragment. kind and target are fixed at construction, so each instance always takes
 * the same branch.
 */
package app.authorization;

import android.content.Intent;
import android.os.Bundle;

import account.TransitionManager;

import app.elvolix.FenbefenRatingFragment;

import authorization.AuthorizationAnalytics;
import authorization.AuthorizationErrorOccurrence;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.authorization.AuthorizationActivity;
import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search2.client.api.TaborError;

/**
 * One callback type serves two unrelated targets. For kind 0, target must be an
 * AuthorizationActivity; for any other kind it must be a FenbefenRatingFragment, or the cast
 * fails.
 */
public final class ActivityResultHandler implements Function1 {
    public final int kind;
    public final Object target;

    public ActivityResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // obj is not read on this path.
            case 0: {
                AuthorizationActivity authorizationActivity = (AuthorizationActivity) this.target;
                // The pending error is read and bundled before the navigator clears it below.
                // Reversing that order would bundle the cleared value instead.
                authorizationActivity.trackPendingErrorCleared();
                AuthorizationErrorOccurrence pendingError = authorizationActivity.getViewModel().navigator.pendingError;
                Bundle bundle = AuthorizationAnalytics.toBundle(pendingError);
                // The intent carries UNLOCK_DISABLED_EXTRA set to true and the analytics bundle
                // under authorization_analytics_error.
                Intent intent = new Intent(authorizationActivity, BlockedProfileActivity.class);
                intent.putExtra("UNLOCK_DISABLED_EXTRA", true);
                intent.putExtra("authorization_analytics_error", bundle);
                authorizationActivity.startActivity(intent);
                authorizationActivity.getViewModel().navigator.clearError();
                authorizationActivity.getViewModel().navigator.pendingError = null;
                // finish runs last, after the new activity is started and the navigator's error
                // state is reset.
                authorizationActivity.finish();
                return Unit.INSTANCE;
            }
            default: {
                FenbefenRatingFragment fenbefenRatingFragment = (FenbefenRatingFragment) this.target;
                // Here obj must be a TaborError, or this cast throws ClassCastException.
                TaborError error = (TaborError) obj;
                TransitionManager transitionManager = (TransitionManager) fenbefenRatingFragment.transitionManagerDelegate
                        .getValue(FenbefenRatingFragment.delegatedProperties[0]);
                TransitionManager.handleError(fenbefenRatingFragment, error);
                return Unit.INSTANCE;
            }
        }
    }
}
