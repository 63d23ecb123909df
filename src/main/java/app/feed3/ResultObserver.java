/*
 * Reacts to an observed value by type: type 0 shows a TaborError on the feeds fragment through its
 * transition manager, and any other type shows the heart offer rejected toast on the system events
 * fragment.
 */
package app.feed3;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import app.application.ApplicationFragment;

import mint.dating.R;

import ru.dalmenix.search2.client.api.TaborError;

import systemevents.SystemEventsFragment;

public final class ResultObserver implements Observer {
    // 0: feeds screen error, otherwise rejected heart offer
    public final int type;
    public final ApplicationFragment fragment;

    /**
     * Type and fragment must agree, 0 with a MyFeedsFragment and any other value with a
     * SystemEventsFragment, or onChanged throws ClassCastException.
     */
    public ResultObserver(ApplicationFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                MyFeedsFragment myFeedsFragment = (MyFeedsFragment) this.fragment;
                // The observed value must be a TaborError for type 0 and a Long for any other
                // type, or the cast throws.
                TaborError taborError = (TaborError) value;
                myFeedsFragment.getTransition().showError(myFeedsFragment, taborError);
                return;
            }
            default: {
                SystemEventsFragment systemEventsFragment = (SystemEventsFragment) this.fragment;
                Long userId = (Long) value;
                systemEventsFragment.getTransitionManager().showFragmentToastRes(systemEventsFragment, R.string.heart_offer_rejected);
                return;
            }
        }
    }
}
