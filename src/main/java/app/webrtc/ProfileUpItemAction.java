/*
 * Service-list item action that, on click, has the owner's TransitionManager start the profile-up
 * check for the owner's activity.
 */
package app.webrtc;

import app.services.BalanceItemsAdapter;

public final class ProfileUpItemAction implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public ProfileUpItemAction(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override // app.services.BalanceItemsAdapter.ServiceItemAction
    public final void onItemClick() {
        this.owner.service.startProfileUpCheck(this.owner.activity);
    }
}
