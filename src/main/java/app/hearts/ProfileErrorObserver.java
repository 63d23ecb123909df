/*
 * Reacts to each emitted TaborError on the heart screen in two ordered steps. It first lets the
 * fragment run onErrorReceived, then shows the error for that fragment through
 * TransitionManager.showFragmentError.
 */
package app.hearts;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ProfileErrorObserver implements Observer {
    public final YourHeartFragment fragment;

    public ProfileErrorObserver(final YourHeartFragment yourHeartFragment) {
        this.fragment = yourHeartFragment;
    }

    @Override
    public final void onChanged(Object value) {
        final TaborError taborError = (TaborError) value;
        final ln.k_2<Object>[] delegatedProperties = YourHeartFragment.delegatedProperties;
        final YourHeartFragment yourHeartFragment = this.fragment;
        // No null check is made here, unlike the profile observers, so a null error is passed on
        // to both steps as it is.
        yourHeartFragment.onErrorReceived();
        TransitionManager.showFragmentError(yourHeartFragment, taborError);
    }
}
