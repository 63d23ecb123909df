/*
 * Moves from the authorization activity to BlockedProfileActivity, carrying the tracker's pending
 * error occurrence as a Bundle extra, then empties the tracker and finishes the activity.
 */
package authorization3;

import android.content.Intent;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import authorization.AuthorizationAnalytics;
import authorization.AuthorizationErrorOccurrence;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;
import ru.dalmenix.search2.activities.authorization_legacy.AuthorizationActivity;

public final class BlockedProfileLauncher implements Function1 {
    public final AuthorizationActivity activity;

    public BlockedProfileLauncher(AuthorizationActivity authorizationActivity) {
        this.activity = authorizationActivity;
    }

    // Opens the blocked-profile screen with the pending analytics error and closes authorization.
    @Override
    public final Object invoke(Object obj) {
        AuthorizationActivity authorizationActivity = this.activity;
        authorizationActivity.prepareToLeave();
        // The occurrence is read and converted into a Bundle before the reset and the null
        // assignment below, so the extra still carries it after the tracker is emptied.
        AuthorizationErrorOccurrence occurrence = authorizationActivity.getViewModel().tracker.occurrence;
        Bundle bundle = AuthorizationAnalytics.toBundle(occurrence);
        Intent intent = new Intent(authorizationActivity, BlockedProfileActivity.class);
        intent.putExtra("authorization_analytics_error", bundle);
        authorizationActivity.startActivity(intent);
        authorizationActivity.getViewModel().tracker.reset();
        authorizationActivity.getViewModel().tracker.occurrence = null;
        // finish runs after startActivity, so the authorization activity closes only once the
        // blocked-profile screen has been started.
        authorizationActivity.finish();
        return Unit.INSTANCE;
    }
}
