/*
 * Relays each observed Boolean to the view model's scroll events by calling updateState with it.
 */
package app.feed3;

import androidx.lifecycle.Observer;

public final class BooleanStateObserver implements Observer {
    /**
     * The scroll events are fetched from this view model on every change, not cached here.
     */
    public final FeedViewModel viewModel;

    public BooleanStateObserver(FeedViewModel feedViewModel) {
        this.viewModel = feedViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // Unboxing a null value throws NullPointerException before anything reaches scrollEvents.
        boolean booleanValue = (Boolean) value;
        this.viewModel.getScrollEvents().updateState(booleanValue);
    }
}
