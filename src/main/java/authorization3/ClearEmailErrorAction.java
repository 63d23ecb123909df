/*
 * Wraps one possibly null AuthorizationErrorOccurrence together with the view model, so that
 * invoking it reports that occurrence through the tracker's reporter.
 */
package authorization3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import authorization.AuthorizationErrorOccurrence;

public final class ClearEmailErrorAction implements Function0 {
    public final AuthorizationErrorOccurrence error;
    public final AuthorizationViewModel viewModel;

    public ClearEmailErrorAction(AuthorizationErrorOccurrence authorizationErrorOccurrence, AuthorizationViewModel authorizationViewModel) {
        this.error = authorizationErrorOccurrence;
        this.viewModel = authorizationViewModel;
    }

    @Override
    public final Object invoke() {
        AuthorizationErrorOccurrence authorizationErrorOccurrence = this.error;
        // A null occurrence skips reporting and still returns Unit, so the action can be called
        // whether or not an error was captured.
        if (authorizationErrorOccurrence != null) {
            this.viewModel.tracker.reporter.report(authorizationErrorOccurrence);
        }
        return Unit.INSTANCE;
    }
}
