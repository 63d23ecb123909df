/*
 * Forwards each Boolean LiveData value to the view model's refreshSignal through m; a null value
 * throws when unboxed.
 */
package app.planscreen;

import androidx.lifecycle.Observer;

public final class FlagObserver implements Observer {
    public final FeedViewModel viewModel;

    public FlagObserver(FeedViewModel feedViewModel) {
        this.viewModel = feedViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        boolean enabled = (Boolean) value;
        this.viewModel.refreshSignal.m(enabled);
    }
}
