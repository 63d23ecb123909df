/*
 * Holds the state of the post-type screen for one user id. Repositories come through
 * ServiceDelegate, postType keeps the chosen type, and canPost mirrors the feeds repository's
 * isLoading. Four LiveEvent streams carry errors, successes, sorted interest lists and post-type
 * changes to observers.
 */
package app.feeds.create2

import androidx.lifecycle.ViewModel
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FeedsRepository

class SelectPostTypeViewModel(
    val userId: Long
) : ViewModel() {

    val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    val feedsRepo by ServiceDelegate(FeedsRepository::class.java)

    init {
        FlagLiveData()
    }

    val canPost = feedsRepo.isLoading
    var postType: PostType? = null
    val errorEvents = LiveEvent<TaborError>()
    val successEvents = LiveEvent<Long?>()
    val interestsEvents = LiveEvent<List<InterestData>?>()
    val postTypeEvents = LiveEvent<PostType>()
}
