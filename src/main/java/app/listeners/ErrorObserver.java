/*
 * Receives a TaborError and hands it, together with the owning NewCouplesFragment, to
 * showFragmentError on the TransitionManager. That manager is the result of passing
 * NewCouplesFragment.properties[0] to the fragment's navigator.
 */
package app.listeners;

import androidx.lifecycle.v0_2;

import account.TransitionManager;

import ln.k_2;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements v0_2 {
    public final NewCouplesFragment owner;

    public ErrorObserver(NewCouplesFragment newCouplesFragment) {
        this.owner = newCouplesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        NewCouplesFragment fragment = this.owner;
        TaborError error = (TaborError) obj;
        k_2<Object>[] properties = NewCouplesFragment.properties;
        ((TransitionManager) fragment.navigator.a(NewCouplesFragment.properties[0])).showFragmentError(fragment, error);
    }
}
