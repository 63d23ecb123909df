/*
 * Reports each TaborError delivered to this observer as an error on the owning BalanceFragment
 * through TransitionManager.showFragmentError.
 */
package app.planscreen;

import androidx.lifecycle.Observer;

import account.TransitionManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class TaborErrorObserver implements Observer {
    public final BalanceFragment fragment;

    public TaborErrorObserver(BalanceFragment balanceFragment) {
        this.fragment = balanceFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A value of another type makes the cast throw; a null value passes the cast and is handed
        // on as is.
        TaborError taborError = (TaborError) value;
        kotlin.reflect.KProperty<Object>[] properties = BalanceFragment.delegatedProperties;
        BalanceFragment balanceFragment = this.fragment;
        balanceFragment.getRouter();
        TransitionManager.showFragmentError(balanceFragment, taborError);
    }
}
