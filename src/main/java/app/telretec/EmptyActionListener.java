/*
 * Reports a successful purchase to the owner fragment by posting the PurchaseSucceeded singleton
 * to its view model; no payload is carried.
 */
package app.telretec;

import account.PaidServicesManager;

import app.fenbefen.model.ServiceTelreTecState;

public final class EmptyActionListener implements PaidServicesManager.SuccessListener {
    public final TelreTecFragment owner;

    public EmptyActionListener(TelreTecFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess2() {
        owner.getViewModel().postAction(ServiceTelreTecState.Action.PurchaseSucceeded.INSTANCE);
    }
}
