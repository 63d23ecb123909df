/*
 * Hosts the profile's feed as one lazy-list item. It forwards the fragment manager, the feed
 * entries, the ownProfile value from the state and both click callbacks to FeedScreen.
 */
package app.expand

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.fragment.app.FragmentManager
import app.feed.view.FeedScreenKt
import ru.dalmenix.search2.data.feed.FeedListData
import app.vo.ProfileVO

class FeedItem(
    private val fragmentManager: FragmentManager,
    private val feedList: List<FeedListData>,
    private val state: ProfileVO,
    private val onItemClick: (String) -> Unit,
    private val onIdClick: (Any?) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(param1LazyItemScope: LazyItemScope, param1Composer: Composer, param1Int: Int) {
        // The scope argument is never read, so its change bits are ignored and only the 0x11 mask
        // decides between running the body and skipping it.
        if (param1Composer.shouldExecute(param1Int and 0x11 != 0x10, param1Int and 0x1)) {
            val ownProfile = state.ownProfile
            FeedScreenKt.FeedScreen(
                fragmentManager,
                feedList,
                ownProfile,
                onItemClick,
                onIdClick,
                param1Composer,
                0
            )
        } else {
            param1Composer.skipToGroupEnd()
        }
    }
}
