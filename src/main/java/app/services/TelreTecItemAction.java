package app.services;

import app.webrtc.PricesDialogHelper;

/**
 * The services dialog's quick-sympathy row: opens the quick-sympathy service screen (without its
 * forced description) for the dialog's activity.
 */
public final class TelreTecItemAction implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public TelreTecItemAction(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override
    public final void onItemClick() {
        this.owner.service.openFeedbackScreen(this.owner.activity);
    }
}
