/*
 * Service-list item action that, on click, has the owner's TransitionManager open the VIP screen
 * for the owner's activity, passing false.
 */
package app.webrtc;

import app.services.BalanceItemsAdapter;

public final class VipItemAction implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public VipItemAction(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override // app.services.BalanceItemsAdapter.ServiceItemAction
    public final void onItemClick() {
        this.owner.service.openVip(this.owner.activity, false);
    }
}
