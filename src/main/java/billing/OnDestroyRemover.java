/*
 * Lifecycle observer that removes one PurchaseUpdateListener from the GoogleBillingHandler's
 * listeners once its owner reaches ON_DESTROY. It ignores every other event, so removal happens
 * only then.
 */
package billing;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.vip2.PurchaseUpdateListener;

public final class OnDestroyRemover implements LifecycleEventObserver {
    public final GoogleBillingHandler holder;

    public final PurchaseUpdateListener callback;

    public OnDestroyRemover(GoogleBillingHandler holder, PurchaseUpdateListener callback){
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
    {
        if(event == Lifecycle.Event.ON_DESTROY) {
            holder.listeners.remove(callback);
        }
    }
}
