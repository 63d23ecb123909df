/*
 * Service-list item action that, on click, shows a fixed error text through the owner's
 * TransitionManager on the owner's activity, the same text as UnrealizedCallback shows.
 */
package app.webrtc;

import app.services.BalanceItemsAdapter;

public final class UnrealizedCallbackAlt implements BalanceItemsAdapter.ServiceItemAction {
    public final PricesDialogHelper owner;

    public UnrealizedCallbackAlt(PricesDialogHelper pricesDialogHelper) {
        this.owner = pricesDialogHelper;
    }

    @Override // app.services.BalanceItemsAdapter.ServiceItemAction
    public final void onItemClick() {
        this.owner.service.showErrorText(this.owner.activity, "\u041d\u0435 \u0440\u0435\u0430\u043b\u0438\u0437\u043e\u0432\u0430\u043d\u043e");
    }
}
