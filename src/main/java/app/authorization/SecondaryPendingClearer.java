/*
 * Behaves the same as PendingRequestClearer: it forwards a captured error to the navigator's error
 * handler and does nothing when that error is null.
 */
package app.authorization;

import authorization.AuthorizationErrorOccurrence;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SecondaryPendingClearer implements Function0 {
    public final AuthorizationErrorOccurrence error;
    public final AuthorizationViewModel viewModel;

    public SecondaryPendingClearer(AuthorizationErrorOccurrence authorizationErrorOccurrence, AuthorizationViewModel authorizationViewModel) {
        this.error = authorizationErrorOccurrence;
        this.viewModel = authorizationViewModel;
    }

    @Override
    public final Object invoke() {
        AuthorizationErrorOccurrence error = this.error;
        if (error != null) {
            this.viewModel.navigator.errorHandler.handle(error);
        }
        return Unit.INSTANCE;
    }
}
