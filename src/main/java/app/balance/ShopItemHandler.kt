/*
 * Bundles three one-argument callbacks, selected by kind. Kind 0 opens GiftPurchaseDialog for a
 * shop item, kind 1 sets whether the restore-password submit button is enabled, and any other kind
 * hands target and value to sm.a_2.a.
 */
package app.balance

import app.gifts.GiftPurchaseDialog
import app.restorepassword.RestorePasswordNewFragment
import app.utils.showIfNotStateSaved
import ru.dalmenix.search2.data.shop.ShopItemData

// kind 0: opens the gift purchase dialog; 1: toggles the restore password button; otherwise: map helper.
class ShopItemHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as BillingFragment
                val shopItemData = value as ShopItemData?
                if (shopItemData != null && fragment.isAdded) {
                    val dialog = GiftPurchaseDialog.newInstance(
                        shopItemData
                    )
                    dialog.showIfNotStateSaved(fragment.parentFragmentManager, "PURCHASE_REQUEST_KEY")
                }
                Unit
            }
            1 -> {
                val restoreFragment = target as RestorePasswordNewFragment
                val enabled = value as Boolean
                restoreFragment.binding.submitButton.isEnabled = enabled
                Unit
            }
            else -> sm.a_2.a(target as sm.a_2, value)
        }
    }
}
