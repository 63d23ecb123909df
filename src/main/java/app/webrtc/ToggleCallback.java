package app.webrtc;

import app.services.BalanceItemsAdapter;

/**
 * Opens VIP through the owner's service and activity, always with the second argument false.
 */
public final class ToggleCallback implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public ToggleCallback(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override // app.services.BalanceItemsAdapter.ServiceItemAction
    public final void onItemClick() {
        this.owner.service.openVip(this.owner.activity, false);
    }
}
