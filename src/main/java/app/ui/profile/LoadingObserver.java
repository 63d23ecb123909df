/*
 * Mirrors each emitted Boolean into the view model's loadingState; a null emission throws
 * NullPointerException when unboxed.
 */
package app.ui.profile;

import androidx.lifecycle.Observer;

public final class LoadingObserver implements Observer {
    public final UserFeedsViewModel owner;

    public LoadingObserver(UserFeedsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object p0) {
        boolean loading = (Boolean) p0;
        owner.loadingState.setLoading(loading);
    }
}
