package app.gifts;

import android.view.View;

import app.links.UiExtensionsKt;

import rm.o_2;

import ru.dalmenix.search2.data.shop.ShopItemData;

public final class ShopItemClickListener implements View.OnClickListener {
    public final GiftPurchaseDialog $fragment;
    public final ShopItemData $item;

    public ShopItemClickListener(GiftPurchaseDialog giftPurchaseDialog, ShopItemData $item) {
        this.$fragment = giftPurchaseDialog;
        this.$item = $item;
    }

    /**
     * Hands the parent "extra.PURCHASE" set to true and "extra.ITEM" set to the clicked item. The
     * dialog closes only after that handoff.
     */
    public final void onClick(View it) {
        UiExtensionsKt.deliverResultToParent(this.$fragment, g5.d_2.b(new o_2[]{new o_2<>("extra.PURCHASE", Boolean.TRUE), new o_2<>("extra.ITEM", this.$item)}));
        this.$fragment.dismiss();
    }
}
