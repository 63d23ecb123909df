/*
 * Builds a dislike callback that applies each changed post like status and turns non-null errors
 * into a ShowError event.
 */
package app.userprofile

import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.ApiClient

fun UserProfileViewModel.feedLikesAddedCallback(): ApiClient.DislikeCallback = object : ApiClient.DislikeCallback {
    override fun onLikesStatusChanged(postId: Long, feedLikesStatus: FeedLikesStatus) {
        applyFeedLikesStatus(postId, feedLikesStatus)
    }

    override fun onError(error: TaborError?) {
        // A null error posts no event.
        if (error != null) {
            postEvent(UserProfileViewModel.UiEvent.ShowError(error, true))
        }
    }
}
