package systemevents;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import mint.dating.R;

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
        Toast.makeText(fragment.requireContext(), R.string.heart_offer_confirmed, Toast.LENGTH_SHORT).show();
    }
}
