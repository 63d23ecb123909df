/*
 * Observer that reacts to each emitted TaborError by hiding the fragment's progress indicator and
 * then showing the error through TransitionManager.showFragmentError.
 */
package app.shop.gift;

import account.TransitionManager;
import androidx.lifecycle.Observer;
import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorObserver implements Observer {
    public final StoreFragment fragment;

    public ErrorObserver(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value of another type throws ClassCastException here. A null passes the cast and
        // reaches showFragmentError.
        TaborError error = (TaborError) obj;
        kotlin.reflect.KProperty<Object>[] delegatedProperties = StoreFragment.$$delegatedProperties;
        StoreFragment fragment = this.fragment;
        // Progress is hidden first, so the indicator is gone before the error appears.
        fragment.hideProgress();
        TransitionManager.showFragmentError(fragment, error);
    }
}
