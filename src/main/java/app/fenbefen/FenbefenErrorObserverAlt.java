/*
 * Observes TaborError values for a FenbefenMainFragment and routes each one to that fragment's
 * navigator, which shows the error against the same fragment.
 */
package app.fenbefen;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.client.api.TaborError;

/**
 * Same handling as FenbefenErrorObserver. The FenbefenMainFragment owner is passed on as a
 * BaseFenbefenFragment.
 */
public final class FenbefenErrorObserverAlt implements Observer {
    public final FenbefenMainFragment owner;

    public FenbefenErrorObserverAlt(FenbefenMainFragment fenbefenMainFragment) {
        this.owner = fenbefenMainFragment;
    }

    @Override
    public final void onChanged(Object value) {
        TaborError taborError = (TaborError) value;
        // This assignment compiles only because FenbefenMainFragment is a subtype of
        // BaseFenbefenFragment.
        BaseFenbefenFragment fragment = this.owner;
        fragment.getNavigator().showFragmentError(fragment, taborError);
    }
}
