/*
 * Observer that hands each emitted TaborError, together with the UserFeedsFragment, to the static
 * TransitionManager.showError.
 */
package app.ui.profile;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final UserFeedsFragment owner;

    public ErrorObserver(UserFeedsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object p0) {
        // A non-TaborError emission throws ClassCastException, while null passes the cast and
        // reaches showError unchanged.
        TaborError error = (TaborError) p0;
        UserFeedsFragment owner = this.owner;
        // the delegate is resolved before the static call
        TransitionManager transitionManager = (TransitionManager) owner.transitionManager$delegate.getValue(UserFeedsFragment.$$delegatedProperties[0]);
        TransitionManager.showError(owner, error);
    }
}
