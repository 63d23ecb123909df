/*
 * Puts three one-argument consumers behind one function type, with kind picking the branch. Kind 0
 * reads coords.T(0L), wraps it in m2.d_2 and hands it to the callback in target. Kind 1 opens a
 * purchase dialog for a shop item. Any other kind writes arg into a p1.h4_2 value.
 */
package app.photoviewer2

import androidx.fragment.app.Fragment
import app.purchase.PurchaseDialog
import app.shop.ShopFragment
import app.util.showWithRequestKey
import ru.dalmenix.search2.data.shop.ShopItemData

/** One-argument callbacks; [kind] selects which one runs on [target]. */
class MultiConsumer(val kind: Int, val target: Any?) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val onPositioned = target as (Any?) -> Any?
                val coords = arg as f3.z_2
                val position = coords.T(0L)
                onPositioned(m2.d_2(position))
                return Unit
            }
            1 -> {
                val fragment: Fragment = target as ShopFragment
                val data = arg as ShopItemData?
                if (data != null) {
                    val dialog = PurchaseDialog.newInstance(data)
                    // Only show the purchase dialog while the fragment is attached
                    if (fragment.isAdded) {
                        showWithRequestKey(dialog, fragment.parentFragmentManager, "PURCHASE_REQUEST_KEY")
                    }
                }
                return Unit
            }
            else -> {
                (target as p1.h4_2<Any?>).value = arg
                // arg is written as it is, with no cast, so null is stored too.
                return Unit
            }
        }
    }
}
