/*
 * Zero-argument callback that forwards a captured error occurrence to the view model's navigator
 * error handler.
 */
package app.authorization;

import authorization.AuthorizationErrorOccurrence;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingRequestClearer implements Function0 {
    public final AuthorizationErrorOccurrence error;
    public final AuthorizationViewModel viewModel;

    public PendingRequestClearer(AuthorizationErrorOccurrence authorizationErrorOccurrence, AuthorizationViewModel authorizationViewModel) {
        this.error = authorizationErrorOccurrence;
        this.viewModel = authorizationViewModel;
    }

    @Override
    public final Object invoke() {
        AuthorizationErrorOccurrence error = this.error;
        // A null error makes invoke a no-op. Either way the result is Unit.INSTANCE.
        if (error != null) {
            this.viewModel.navigator.errorHandler.handle(error);
        }
        return Unit.INSTANCE;
    }
}
