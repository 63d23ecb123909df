package app.telretec.fragment;

import account.TransitionManager;

import androidx.lifecycle.Observer;

import ln.KProperty;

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
        KProperty<Object>[] kPropertyArr = BoughtGiftsFragment.delegatedProperties3;
        BoughtGiftsFragment fragment = this.fragment;
        TransitionManager router = (TransitionManager) fragment.router.getValue(BoughtGiftsFragment.delegatedProperties3[0]);
        // The fragment itself is passed, so the error is shown on this screen and not through the
        // router read above.
        TransitionManager.showFragmentError(fragment, taborError);
    }
}
