/*
 * Service-list item action that, on click, has the owner's TransitionManager open the help screen
 * for the owner's activity.
 */
package app.webrtc;

import app.services.BalanceItemsAdapter;

public final class HelpItemAction implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public HelpItemAction(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override // app.services.BalanceItemsAdapter.ServiceItemAction
    public final void onItemClick() {
        this.owner.service.openHelpScreen(this.owner.activity);
    }
}
