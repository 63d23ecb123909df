package systemevents;

import androidx.lifecycle.Observer;

import mint.dating.R;

import utils.FragmentUtils;

/**
 * The observer to catch heart offer response.
 */
public final class HeartOfferObserver implements Observer<Long> {

    public final SystemEventsFragment fragment;

    /**
     * Constructor.
     *
     * @param fragment SystemEventsFragment the fragment
     */
    public HeartOfferObserver(SystemEventsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any emitted value, null included, hides the progress and shows the confirmation toast. The
     * user id itself is unused.
     */
    @Override
    public void onChanged(Long userId) {
        fragment.hideProgress();
        FragmentUtils.showToast(fragment, R.string.heart_offer_confirmed);
    }
}
