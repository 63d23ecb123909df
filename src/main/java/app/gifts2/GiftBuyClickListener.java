package app.gifts2;

import android.view.View;

import kotlin.reflect.KProperty;

/**
 * Loads the gift's shop item. The long shop item id is narrowed to int, so only its low 32 bits
 * are sent.
 */
public final class GiftBuyClickListener implements View.OnClickListener {
    public final UserGiftFragment fragment;

    public GiftBuyClickListener(UserGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        KProperty[] props = UserGiftFragment.$$delegatedProperties;
        UserGiftViewModel model = this.fragment.getViewModel();
        model.getStoreRepository().loadShopItem((int) model.gift.shopItemId, new ShopItemCallback(model));
    }
}
