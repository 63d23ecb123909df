/*
 * Serves as an AndroidView update function that configures a feed block in one pass. It sets the
 * ordering type and three callbacks, then binds the feed list with the fragment.
 */
package app.feed.view

import androidx.fragment.app.Fragment
import app.click.UserProfileFeedsBlock
import app.dialog3.ActionSwitchCallback
import app.feed2.FeedActions
import app.userprofile.ProfileActionsFragment
import ru.dalmenix.search2.data.feed.FeedListData

class FeedViewBinder(
    private val newestFirst: Boolean,
    private val feedCallback: FeedActions,
    private val fragment: Fragment,
    private val feeds: List<FeedListData>,
    private val onAction: (ProfileActionsFragment.Action) -> Unit,
) : Function1<UserProfileFeedsBlock, Unit> {
    override fun invoke(view: UserProfileFeedsBlock) {
        // newestFirst true gives type -1, and false gives 0.
        view.type = if (newestFirst) -1 else 0
        view.feedCallback = feedCallback
        view.addFeedCallback = ActionSwitchCallback(3, onAction)
        view.allFeedCallback = ApplicationFragment(onAction, newestFirst)
        view.bindFeeds(fragment, feeds)
    }
}
