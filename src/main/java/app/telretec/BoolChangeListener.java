/*
 * Forwards each loading flag from PaidServicesManager to the owner fragment's view model as a
 * LoadingChanged action, through handleAction rather than the postAction the purchase listeners
 * use.
 */
package app.telretec;

import account.PaidServicesManager;

import app.fenbefen.model.ServiceTelreTecState;

public final class BoolChangeListener implements PaidServicesManager.LoadingListener {
    public final TelreTecFragment owner;

    public BoolChangeListener(TelreTecFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        owner.getViewModel().handleAction(new ServiceTelreTecState.Action.LoadingChanged(loading));
    }
}
