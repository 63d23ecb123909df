/*
 * Observer that, on each emitted Unit, tells the main fragment's view model to release its
 * superlike source; the emitted value carries no data.
 */
package app.fenbefen;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class FenbefenRefreshObserver implements Observer {
    public final FenbefenMainFragment owner;

    public FenbefenRefreshObserver(FenbefenMainFragment fenbefenMainFragment) {
        this.owner = fenbefenMainFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any non-null value other than Unit fails this cast with a ClassCastException.
        Unit unit = (Unit) obj;
        ln.k_2<Object>[] properties = FenbefenMainFragment.delegatedProperties16;
        this.owner.getViewModel().releaseSuperlikeSource();
    }
}
