/*
 * Holds the edit-post screen's state for one post and publishes changes as LiveEvents that the
 * activity's observers apply. Repository callbacks fill interests, then the post's type, selected
 * interest and content items. After that, setPostType and emitContentPosition keep a theme row
 * matching the type. setPostType or a post load must set postType before emitContentPosition is
 * called.
 */
package editpost

import androidx.lifecycle.ViewModel
import app.feeds.editpost.EditPostAdapter
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.media.queue.ItemRemoval
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.structures.feed.post.PostType
import ru.dalmenix.search2.repositories.FeedsRepository

class EditPostViewModel(val feedId: Long) : ViewModel() {

    val feedsRepoHolder = ServiceDelegate(FeedsRepository::class.java)
    /**
     * Resolved through feedsRepoHolder, so isLoading below reads the repository as soon as the
     * view model is built.
     */
    val feedsRepo by feedsRepoHolder

    init {
        FlagLiveData()
    }

    val isLoading = feedsRepo.isLoading
    val errors = LiveEvent<TaborError?>()

    val pendingPosts = LiveEvent<ItemRemoval?>()

    val contentItems = LiveEvent<List<Any>>()
    val itemInserted = LiveEvent<Pair<Int, Any>?>()
    val itemChanged = LiveEvent<Pair<Int, Any>?>()
    val removedIndex = LiveEvent<Int?>()
    val deleted = LiveEvent<Void?>()

    val postTypeEvent = LiveEvent<PostType?>()

    val saveCompleted = LiveEvent<Void?>()

    val interestsEvent = LiveEvent<Pair<ArrayList<IdNameData>, Int?>>()

    /**
     * It is lateinit, so reading it before setPostType or a post load throws.
     */
    lateinit var postType: PostType
    var selectedInterest: InterestData? = null
    var loaded = false
    var interests = ArrayList<InterestData>()
    var items = ArrayList<Any>()

    /**
     * Sends every loaded interest as an id/name pair, together with the selected interest's id, or
     * null when none is selected.
     */
    fun publishInterests() {
        val interestsList = interests.map { IdNameData(it.interestId, it.interest) }.toCollection(ArrayList<IdNameData>())
        interestsEvent.value = Pair(interestsList, selectedInterest?.interestId)
    }

    /**
     * For PUBLIC, it needs selectedInterest to be non-null and builds a ThemeItem titled with that
     * interest.
     */
    fun emitContentPosition() {
        when (postType) {
            PostType.PUBLIC -> {
                val position = items.firstOrNull { it is EditPostAdapter.ThemeItem } as? EditPostAdapter.ThemeItem
                val interestTitle = selectedInterest!!.interest
                val theme = EditPostAdapter.ThemeItem().apply { title = interestTitle }
                // With no ThemeItem in 4 items, it emits an insert at index 4. If one exists, the
                // last index, 3, is replaced instead.
                if (position == null) {
                    itemInserted.value = Pair(items.size, theme)
                } else {
                    itemChanged.value = Pair(items.size - 1, theme)
                }
            }
            PostType.PRIVATE -> {
                // Gives -1 when no ThemeItem exists, and that value is emitted as it is.
                val position = items.indexOfFirst { it is EditPostAdapter.ThemeItem }
                removedIndex.value = position
            }
        }
    }

    fun setPostType(type: PostType, interestId: Int?) {
        postType = type
        selectedInterest = when (type) {
            PostType.PUBLIC -> {
                // A public type needs a non-null id. An id matching no loaded interest leaves
                // selectedInterest null, and emitContentPosition then fails on it.
                val id = interestId!!
                interests.firstOrNull { it.interestId == id }
            }
            PostType.PRIVATE -> null
        }
        postTypeEvent.value = type
        emitContentPosition()
    }
}
