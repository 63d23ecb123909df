/*
 * LiveData observer that casts each emitted value to TaborError and asks the owning fragment's
 * navigator to show that error against the same fragment.
 */
package app.fenbefen;

import androidx.lifecycle.Observer;

import ru.dalmenix.search2.client.api.TaborError;

public final class FenbefenErrorObserver implements Observer {
    public final BaseFenbefenFragment owner;

    public FenbefenErrorObserver(BaseFenbefenFragment baseFenbefenFragment) {
        this.owner = baseFenbefenFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Any non-null value that is not a TaborError fails this cast with a ClassCastException.
        TaborError taborError = (TaborError) value;
        owner.getNavigator().showFragmentError(owner, taborError);
    }
}
