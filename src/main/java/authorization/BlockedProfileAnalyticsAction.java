/*
 * Function0 whose work is selected by kind: kind 0 sends a login-error analytics event for a
 * BlockedProfileActivity using the given Bundle, and any other kind passes a MultiChoice option's
 * key to a Function1. Both branches return kotlin.Unit.
 */
package authorization;

import android.os.Bundle;

import ru.dalmenix.search2.activities.authorization.BlockedProfileActivity;

import search.filters.SearchChoiceOption;

public final class BlockedProfileAnalyticsAction implements kotlin.jvm.functions.Function0 {

    /**
     * 0 means activity and extras are a BlockedProfileActivity and a Bundle. Otherwise they are a
     * Function1 and a MultiChoice option.
     */
    public final int kind;
    public final Object activity;
    public final Object extras;

    public BlockedProfileAnalyticsAction(int kind, Object activity, Object extras) {
        this.kind = kind;
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public final Object invoke() {
        // The casts rely on kind matching the argument types given to the constructor; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                BlockedProfileActivity act = (BlockedProfileActivity) activity;
                Bundle bundle = (Bundle) extras;
                // Report the error only once per intent.
                if (!act.getIntent().getBooleanExtra("authorization_analytics_error_reported", false)) {
                    // The flag is set on the activity's intent before tracking, so a later invoke
                    // that sees the same intent finds it and skips the report.
                    act.getIntent().putExtra("authorization_analytics_error_reported", true);
                    AuthorizationAnalytics.INSTANCE.trackLoginError(bundle);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((kotlin.jvm.functions.Function1) activity)
                        .invoke(((SearchChoiceOption.MultiChoice) extras).getKey());
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
