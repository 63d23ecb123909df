/*
 * Draws one list row: the caller's content for the friend at the index, then an ad slot when
 * defaultAdsSlot marks that index as visible.
 */
package content

import adslot.AdsSlot
import app.ads.nativead.NavItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import features.friends.FriendsContract.FriendListState
import ru.dalmenix.search2.data.FriendData

internal class FriendListItem(
    private val items: List<FriendData>,
    private val itemHeader: @Composable (FriendData) -> Unit,
    private val state: FriendListState,
    private val ads: NavItem,
) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        val contact = this.items[index]
        itemHeader(contact)
        // The check uses the full size of state.items; FriendsListContent passes that same list as
        // items.
        if (defaultAdsSlot.isVisible(index, state.items.size)) {
            AdsSlot(ads, defaultAdsSlot)
        }
    }
}
