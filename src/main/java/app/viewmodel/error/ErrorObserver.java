/*
 * Shows each TaborError emitted to this observer on the feed fragment, using the TransitionManager
 * returned by the fragment's getTransitionManager.
 */
package app.viewmodel.error;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final FeedFragment fragment;

    public ErrorObserver(final FeedFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public final void onChanged(Object value) {
        final TaborError taborError = (TaborError) value;
        final FeedFragment feedFragment = this.fragment;
        // The manager is fetched on every emission rather than being held by the observer.
        final TransitionManager transitionManager = feedFragment.getTransitionManager();
        transitionManager.showFragmentError(feedFragment, taborError);
    }
}
