/*
 * Routes paid-service failures to the owner fragment's TransitionManager, which receives both the
 * fragment and the TaborError.
 */
package app.telretec;

import account.PaidServicesManager;
import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorActionListener implements PaidServicesManager.FailureListener {
    public final TelreTecFragment owner;

    public ErrorActionListener(TelreTecFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure2(TaborError taborError) {
        TelreTecFragment owner = this.owner;
        ((TransitionManager) owner.transitionManager$delegate.getValue(TelreTecFragment.$$delegatedProperties[1])).handleError(owner, taborError);
    }
}
