package app.telretec.fragment;

import account.TransitionManager;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.client.api.TaborError;

/**
 * Observer that shows each posted TaborError on the bought-gifts screen.
 */
public final class ErrorObserver implements Observer<TaborError> {
    public final BoughtGiftsFragment fragment;

    public ErrorObserver(BoughtGiftsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(TaborError taborError){
        // The fragment itself is passed, so the error is shown on this screen.
        fragment.getTransition().showFragmentError(fragment, taborError);
    }
}
