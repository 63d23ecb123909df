/*
 * Routes one value through a branch chosen by kind. Kind 1 ignores the value and returns a new
 * NoOpDisposable. Kind 0 opens the gift-sending screen for a shop item and profile id. Any other
 * kind wraps a Long in FriendsAction.UserClick and hands it to a callback.
 */
package app.gifts2

import app.ads.nativead.NoOpDisposable
import features.friends.FriendsContract.FriendsAction
import ru.dalmenix.search2.data.shop.ShopItemData

// Shared callback; kind selects which target and action it handles.
class ShopItemDispatchFunction(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> NoOpDisposable()
        0 -> {
            val fragment = target as UserGiftFragment
            // A null pair skips navigation, but the branch still returns Unit.
            val item = value as Pair<ShopItemData, Long>?
            item?.let {
                val transitionManager = fragment.activityManager
                val requireActivity = fragment.requireActivity()
                transitionManager.openGiftSend(
                    requireActivity = requireActivity,
                    shopItem = it.first,
                    userProfileId = it.second,
                    null
                )
            }
            Unit
        }

        else -> {
            val function = target as Function1<FriendsAction, Unit>
            val tag = value as Long
            function.invoke(FriendsAction.UserClick(tag))
        }
    }
}
