/*
 * Holds the state of one author's feed screen so it survives view recreation: the author id,
 * paging counters, every published list item, and event LiveData that the fragment observes. The
 * repositories come from ServiceDelegate. Callbacks write into this model, and the fragment reads
 * and republishes it.
 */
package app.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import core.EventLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

internal class UserFeedsViewModel(val authorId: Long) : ViewModel() {
    /**
     * Set by AuthorInfoLoadCallback on both success and error; the fragment uses it to choose
     * between republishing and loading.
     */
    var authorInfoLoaded = false
    /**
     * The last requested page: it starts at 0, the scroll listener raises it, and an error lowers
     * it.
     */
    var page = 0
    /**
     * True while a page request is in flight; it gates the scroll listener.
     */
    var isLoading = false

    val feedsRepo: FeedsRepository by ServiceDelegate(FeedsRepository::class.java)
    val profilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * Initializers run in declaration order, and this one reads both repository delegates declared
     * above. It supplies the header profile when the author is the current user.
     */
    val ownProfile: LiveData<ProfileData> = profilesRepo.getProfileLiveData(authRepo.currentUserId())
    val feedsUpdated: LiveData<Boolean> = feedsRepo.feedsUpdated

    val liveEvent = LiveEvent()

    val errors = EventLiveData<TaborError>()
    val unlikeResult = EventLiveData<Pair<FeedLikesStatus, Long>>()
    val likeResult = EventLiveData<Pair<FeedLikesStatus, Long>>()
    val feedItems = EventLiveData<List<Any>>()
    val hasMoreFeeds = EventLiveData<Boolean>()
    val authorInFavorites = EventLiveData<Boolean>()
    val messageRes = EventLiveData<Int>()
    /**
     * Every item ever published (header, placeholder and feeds) accumulates here in order, so a
     * new adapter can be refilled.
     */
    val items = ArrayList<Any>()
    val refreshObserver = FeedsRefreshObserver(this)

    override fun onCleared() {
        // Removes the observer the fragment attached with observeForever, so the repository's
        // LiveData stops calling back into this model after it is cleared.
        this.feedsUpdated.removeObserver(this.refreshObserver)
    }
}
