/*
 * Reports the captured AuthorizationErrorOccurrence through the view model tracker's reporter each
 * time it is invoked.
 */
package authorization3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import authorization.AuthorizationErrorOccurrence;

public final class ClearPasswordErrorAction implements Function0 {
    public final AuthorizationErrorOccurrence error;
    public final AuthorizationViewModel viewModel;

    public ClearPasswordErrorAction(AuthorizationErrorOccurrence error, AuthorizationViewModel viewModel) {
        this.error = error;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        AuthorizationErrorOccurrence error = this.error;
        // With a null occurrence, invoke only returns Unit.
        if (error != null) {
            this.viewModel.tracker.reporter.report(error);
        }
        return Unit.INSTANCE;
    }
}
