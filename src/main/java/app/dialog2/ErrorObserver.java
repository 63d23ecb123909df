/*
 * Forwards each TaborError delivered to this observer to the fragment's TransitionManager, which
 * shows it as that fragment's error text.
 */
package app.dialog2;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final RateAppStarsFragment viewModel;
    public ErrorObserver(RateAppStarsFragment rateAppStarsFragment) {
        viewModel = rateAppStarsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A non-null value that is not a TaborError throws ClassCastException at this cast.
        TaborError tabor_errorVar = (TaborError)obj;
        // The manager is read through the fragment's first delegated property, indexed by
        // RateAppStarsFragment.delegates[0].
        TransitionManager transitionManager = (TransitionManager)viewModel.transitionManager.getValue(RateAppStarsFragment.delegates[0]);
        transitionManager.showFragmentErrorText(viewModel, tabor_errorVar);
    }
}
