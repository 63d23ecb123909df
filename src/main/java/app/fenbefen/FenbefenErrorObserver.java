package app.fenbefen;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

/**
 * Shows each TaborError from the observed LiveData on the owning fragment through
 * TransitionManager. A value of another type fails the cast.
 */
public final class FenbefenErrorObserver implements Observer {
    public final BaseFenbefenFragment owner;

    public FenbefenErrorObserver(BaseFenbefenFragment baseFenbefenFragment) {
        this.owner = baseFenbefenFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TaborError taborError = (TaborError) obj;
        ln.k_2<Object>[] properties = BaseFenbefenFragment.delegatedProperties15;
        BaseFenbefenFragment baseFenbefenFragment = this.owner;
        // The returned navigator is not kept.
        baseFenbefenFragment.getNavigator();
        TransitionManager.showFragmentError(baseFenbefenFragment, taborError);
    }
}
