/*
 * Observer that hands each error value it receives to the TransitionManager held by
 * DeleteProfileDialog2, which shows it as the dialog's fragment error text.
 */
package app.deleteprofile;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final DeleteProfileDialog2 dialog;

    public ErrorObserver(DeleteProfileDialog2 deleteProfileDialog2) {
        this.dialog = deleteProfileDialog2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // A value of another type throws ClassCastException here, while null passes the cast
        // unchanged.
        TaborError it = (TaborError) obj;
        DeleteProfileDialog2 deleteProfileDialog2 = this.dialog;
        // transitionManager is a delegated property read with the first $$delegatedProperties
        // entry. getValue is called on every change.
        TransitionManager transitionManager = (TransitionManager) deleteProfileDialog2.transitionManager.getValue(DeleteProfileDialog2.$$delegatedProperties[0]);
        transitionManager.showFragmentErrorText(deleteProfileDialog2, it);
    }
}
