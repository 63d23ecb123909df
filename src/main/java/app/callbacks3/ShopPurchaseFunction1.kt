/*
 * Shows a GiftPurchaseDialog for a clicked shop item under a fixed request key on the parent
 * fragment manager. A null item returns at once. The dialog is shown only while the fragment is
 * added, since parentFragmentManager needs an attached fragment.
 */
package app.callbacks3

import app.gifts.GiftPurchaseDialog

import app.links.setRequestKeyAndShow

import ru.dalmenix.search2.data.shop.ShopItemData

class ShopPurchaseFunction1(val fragment: StoreCategoryFragment) :
    Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        val item = p1 as ShopItemData?
        item ?: return Unit
        val dialog = GiftPurchaseDialog.Factory(item)
        if (fragment.isAdded) {
            dialog.setRequestKeyAndShow(
                manager = fragment.parentFragmentManager,
                key = "PURCHASE_CATEGORY_REQUEST_KEY"
            )
        }
        return Unit
    }

}
