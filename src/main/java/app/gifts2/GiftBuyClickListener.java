/*
 * On a click, asks the fragment's view model to load the shop item of its gift and passes the
 * result to a ShopItemCallback built on that same model.
 */
package app.gifts2;

import android.view.View;

public final class GiftBuyClickListener implements View.OnClickListener {
    public final UserGiftFragment fragment;

    public GiftBuyClickListener(UserGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        UserGiftViewModel model = this.fragment.getViewModel();
        model.getMStoreRepo().loadShopItem((int) model.getGift().shopItemId, new ShopItemCallback(model));
    }
}
