/*
 * Reports insufficient funds from PaidServicesManager to the owner fragment by posting the
 * InsufficientFunds singleton to its view model; nothing else is passed.
 */
package app.telretec;

import account.PaidServicesManager;

import app.fenbefen.model.ServiceTelreTecState;

public final class ResetActionListener implements PaidServicesManager.InsufficientFundsListener {
    public final TelreTecFragment owner;

    public ResetActionListener(TelreTecFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onInsufficientFunds() {
        owner.getViewModel().postAction(ServiceTelreTecState.Action.InsufficientFunds.INSTANCE);
    }
}
