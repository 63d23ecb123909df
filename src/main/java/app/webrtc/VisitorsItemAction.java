/*
 * Service-list item action that, on click, has the owner's TransitionManager open the visitors
 * screen for the owner's activity.
 */
package app.webrtc;

import app.services.BalanceItemsAdapter;

public final class VisitorsItemAction implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public VisitorsItemAction(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override // app.services.BalanceItemsAdapter.ServiceItemAction
    public final void onItemClick() {
        this.owner.service.openVisitorsScreen(this.owner.activity);
    }
}
