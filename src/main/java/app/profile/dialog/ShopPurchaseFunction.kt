/*
 * Chooses one of two actions by kind. Kind 0 shows the AuthActivitiesFragment progress view only
 * for true. Any other kind opens a gift purchase dialog for a non-null shop item from
 * StoreFragment, using a fixed request key so the result reaches the listener registered for it.
 */
package app.profile.dialog

import androidx.fragment.app.Fragment

import app.gifts.GiftPurchaseDialog
import ru.dalmenix.search2.data.shop.ShopItemData
import app.shop.gift.StoreFragment
import util.setRequestKeyAndShow

class ShopPurchaseFunction(
    val fragment: Fragment,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val k = fragment as AuthActivitiesFragment
                val b1 = p1 as Boolean?
                k.binding.progressView.setVisible(b1 == true)
                return Unit
            }
            else -> {
                val u: Fragment = fragment as StoreFragment
                val data = p1 as ShopItemData?
                if (data != null) {
                    // The dialog is created before the attachment check, so it is built even when
                    // it is not shown.
                    val dialog = GiftPurchaseDialog.newInstance(data)
                    if (u.isAdded) {
                        val fm = u.getParentFragmentManager()
                        // Results come back under PURCHASE_REQUEST_KEY on the parent fragment
                        // manager, and a listener must use that same key to receive them.
                        dialog.setRequestKeyAndShow(fm, "PURCHASE_REQUEST_KEY")
                    }
                }
                return Unit
            }
        }
    }
}
