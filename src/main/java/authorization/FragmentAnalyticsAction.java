/*
 * Function0 selected by kind: kind 0 reports a login error for an AuthorizationErrorDialog at most
 * once, using the Bundle stored under authorization_analytics_error in its arguments. Any other
 * kind returns the result of tq3.v9 on the payload.
 */
package authorization;

import android.os.Bundle;

import yads.tq3;

public final class FragmentAnalyticsAction implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object payload;

    public FragmentAnalyticsAction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                AuthorizationErrorDialog dialog = (AuthorizationErrorDialog) payload;
                if (!dialog.errorReported) {
                    // Set before the null checks, so a dialog lacking arguments or that bundle is
                    // still marked and never checked again.
                    dialog.errorReported = true;
                    Bundle arguments = dialog.getArguments();
                    if (arguments != null) {
                        Bundle bundle = arguments.getBundle("authorization_analytics_error");
                        if (bundle != null) {
                            AuthorizationAnalytics.INSTANCE.trackLoginError(bundle);
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                return tq3.v9((tq3) payload);
            }
        }
    }
}
