/*
 * Click listener that sends a gift purchase result to the parent and then closes the
 * GiftPurchaseDialog.
 */
package app.gifts;

import android.view.View;

import app.links.UiExtensionsKt;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import ru.dalmenix.search2.data.shop.ShopItemData;

public final class ShopItemClickListener implements View.OnClickListener {
    public final GiftPurchaseDialog $fragment;
    public final ShopItemData $item;

    public ShopItemClickListener(GiftPurchaseDialog giftPurchaseDialog, ShopItemData $item) {
        this.$fragment = giftPurchaseDialog;
        this.$item = $item;
    }

    public final void onClick(View it) {
        // The result bundle carries extra.PURCHASE set to true and the chosen ShopItemData under
        // extra.ITEM. It is delivered before dismiss is called.
        UiExtensionsKt.deliverResultToParent(this.$fragment, BundleKt.bundleOf(new Pair<>("extra.PURCHASE", Boolean.TRUE), new Pair<>("extra.ITEM", this.$item)));
        this.$fragment.dismiss();
    }
}
