/*
 * Zero-argument callback with three branches on variant: 0 and 1 delegate to tq3.t3 and tq3.ka,
 * and the default handles a pending authorization on an AuthorizationViewModel. In that branch
 * nothing happens unless AuthorizationFlags reports pending; then a registration-login click is
 * reported to analytics when the current session is on the registration screen, and afterwards the
 * errors are reset and the pending flag is set to false.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.authorization.AuthorizationFlags;
import app.authorization.AuthorizationViewModel;

import authorization.AuthorizationErrors;
import authorization.AuthorizationScreen;
import authorization.AuthorizationViewContext;

import yads.tq3;

public final class RegistrationLoginFunction implements Function0 {
    public final int variant;
    /**
     * A tq3 for variants 0 and 1 and an AuthorizationViewModel otherwise; a mismatch throws
     * ClassCastException at invoke.
     */
    public final Object target;

    public RegistrationLoginFunction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return tq3.t3((tq3) this.target);
            case 1:
                return tq3.ka((tq3) this.target);
            default:
                AuthorizationViewModel authorizationViewModel = (AuthorizationViewModel) this.target;
                if (AuthorizationFlags.isPending()) {
                    AuthorizationErrors authorizationErrors = authorizationViewModel.navigator.errors;
                    AuthorizationErrors.Session session = authorizationErrors.currentSession;
                    // A null session counts as not on registration, so analytics is skipped while
                    // the reset below still runs.
                    if ((session != null ? session.screen : null) == AuthorizationScreen.REGISTRATION) {
                        AuthorizationViewContext authorizationViewContext = authorizationErrors.buildContext(AuthorizationErrors.RememberMeKey.REGISTRATION_LOGIN_CLICK);
                        // buildContext can yield null, and then no analytics event is sent.
                        if (authorizationViewContext != null) {
                            authorizationErrors.analytics.registrationLoginClick$app_release(authorizationViewContext);
                        }
                    }
                    // Reset and flag clearing run whatever the screen was, after the analytics
                    // check, so the report sees the errors before they are cleared.
                    authorizationViewModel.navigator.errors.reset();
                    AuthorizationFlags.pendingState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
