/*
 * Stores each emitted value on the fragment as its view state; the value must be a
 * DialogScreenState, or the cast throws.
 */
package app.services;

import androidx.lifecycle.Observer;

import app.vip2.DialogScreenState;

public final class PricesObserver implements Observer {

    public final VipServiceFragment fragment;

    public PricesObserver(VipServiceFragment vipServiceFragment) {
        this.fragment = vipServiceFragment;
    }

    @Override
    public final void onChanged(Object value) {
        this.fragment.viewState = (DialogScreenState) value;
    }
}
