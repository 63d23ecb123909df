/*
 * Hosts a feed view inside Compose through AndroidView. An InteractionObserver acts as the factory
 * that creates the view. A FeedViewBinder configures the view on update, and a FeedViewResetAction
 * releases it. Feed events from the view reach a remembered FeedActions object, which turns
 * profile, likes, comments and refresh events into onNavigate or onAction calls. The callback and
 * the binder are rebuilt only when their keys change, so a new list or ordering flag gives
 * AndroidView a new update function.
 */
package app.feed.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import app.feed2.FeedActions
import app.interaction.InteractionObserver
import app.userprofile.ProfileActionsFragment
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel
import app.youtube.YoutubePlayerHelper
import ru.dalmenix.search2.data.feed.FeedListData

@Composable
fun FeedScreen(
    fragment: Fragment,
    list: List<FeedListData>,
    newestFirst: Boolean,
    onAction: (UserProfileViewModel.UserProfileAction) -> Unit,
    onNavigate: (ProfileActionsFragment.Action) -> Unit,
) {
    // Keyed on the fragment and both lambdas, so the same FeedActions instance survives
    // recompositions until one of them changes.
    val callback = remember(fragment, onAction, onNavigate) {
        object : FeedActions {
            override fun onFeedLoaded(feed: FeedListData) {

            }

            /**
             * Navigates to the post by id, and the text is null when shortContent is null.
             */
            override fun onFeedRefreshed(feedListData: FeedListData) {
                onNavigate(
                    ProfileActionsFragment.Action.OpenFeedPost(
                        id = feedListData.post.id,
                        text = feedListData.shortContent?.content,
                    )
                )
            }

            override fun onOpenProfile(userId: Long) {
                onNavigate(ProfileActionsFragment.Action.OpenProfile(userId))
            }

            override fun onLikes(feedId: Long) {
                onAction(UserProfileViewModel.UserProfileAction.OpenFeedLikes(feedId))
            }

            override fun onShare(helper: YoutubePlayerHelper) {
            }

            override fun onComments(feedId: Long) {
                onAction(UserProfileViewModel.UserProfileAction.OpenFeedComments(feedId))
            }
        }
    }

    // Remembered without keys, so one factory and one reset object last as long as this
    // composition.
    val observer = remember { InteractionObserver(3) }
    val reset = remember { FeedViewResetAction() }
    // The binder is keyed on every input it captures, so any change gives a new update function,
    // which AndroidView then runs against the existing view.
    val binder = remember(newestFirst, callback, onNavigate, fragment, list) {
        FeedViewBinder(newestFirst, callback, fragment, list, onNavigate)
    }

    AndroidView(
        factory = observer,
        modifier = Modifier.fillMaxSize(1f),
        onRelease = reset,
        update = binder,
    )
}
