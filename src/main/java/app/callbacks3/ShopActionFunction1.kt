/*
 * Routes a single argument by kind: kind 0 opens the send-gift screen for a shop item, kind 1 runs
 * a stored action and ignores the flag, and any other kind passes a with-photo flag to the search
 * view model.
 */
package app.callbacks3

import app.search.focus.SearchMainFragment
import search.filters.SearchMainStateUi

import ru.dalmenix.search2.data.shop.ShopItemData

class ShopActionFunction1(
    val kind: Int,
    val target: Any
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> openSendGift(target as StoreCategoryFragment, p1 as ShopItemData?)
            1 -> runAction(target as Function0<Unit>, p1 as Boolean)
            else -> setWithPhoto(target as SearchMainFragment, p1 as Boolean)
        }
    }

    private fun openSendGift(fragment: StoreCategoryFragment, itemData: ShopItemData?) {
        // A null item makes the click do nothing rather than open the screen.
        itemData ?: return
        fragment.router.openSendGift(fragment.requireActivity(), itemData, fragment.userId, null)
    }

    private fun runAction(action: Function0<Unit>, ignoredFlag: Boolean) {
        action.invoke()
    }

    private fun setWithPhoto(fragment: SearchMainFragment, withPhoto: Boolean) {
        fragment.searchViewModel.dispatchAction(SearchMainStateUi.SearchAction.WithPhotoChanged(checked = withPhoto))
    }

}
