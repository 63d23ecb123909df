package app.services;

import app.webrtc.PricesDialogHelper;

/**
 * The services dialog's profile-of-the-day row: opens the profile of the day service screen for
 * the dialog's activity.
 */
public final class VelsaVikItemAction implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public VelsaVikItemAction(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override
    public final void onItemClick() {
        this.owner.service.openVelsaVikScreen(this.owner.activity);
    }
}
