/*
 * Runs a service row's action on click; the adapter attaches this listener only when the item's
 * action is non-null, and the action is read at click time.
 */
package app.services;

import android.view.View;

public final class ServiceItemClickListener implements View.OnClickListener {

    public final BalanceItemsAdapter.ServiceItem item;

    public ServiceItemClickListener(BalanceItemsAdapter.ServiceItem serviceItem) {
        this.item = serviceItem;
    }

    @Override
    public final void onClick(View view) {
        this.item.action.onItemClick();
    }
}
