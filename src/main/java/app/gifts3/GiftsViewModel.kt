/*
 * Holds the state of a user's gift list screen and exposes it as one-shot events. loadNextPage
 * requests pages in order from the store repository. applyLoadResult appends each page's rows to
 * the shared gifts list, which the visibility callback later searches by gift id. updateVisibility
 * asks the store to change gift visibility. Each load result ends by recomputing whether all gift
 * rows are visible or all hidden.
 */
package app.gifts3

import androidx.collection.LongSparseArray
import connectivity.ConnectivityViewModel
import gifts.GiftsAdapter
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserGiftsCommand
import ru.dalmenix.client.commands.gifts.PutUserGiftsUpdateCommand
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.GetUserGiftsCallback
import ru.dalmenix.search2.repositories.GiftsVisibilityCallback
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository
import app.links.LiveEvent
import app.links.ServiceDelegate

class GiftsViewModel(val userId: Long) : ConnectivityViewModel() {

    private val mProfileRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    val storeRepo by ServiceDelegate(StoreRepository::class.java)
    val userProfile = mProfileRepo.profileLiveData(userId)
    val loadingState = LiveEvent<Boolean>()
    val errorState = LiveEvent<TaborError>()
    val giftsList = LiveEvent<List<Any>>()
    val itemUpdate = LiveEvent<Pair<Int, Any>>()
    val countState = LiveEvent<Int>()
    val refreshDone = LiveEvent<Nothing>()
    val pendingList = LiveEvent<List<Any>>()
    val messageRes = LiveEvent<Int>()
    val emptyState = LiveEvent<Boolean>()
    val loadingMore = LiveEvent<Boolean>()
    val titleState = LiveEvent<String>()
    val visibilityState = LiveEvent<VisibilityState>()
    val nextPageLoaded = LiveEvent<Nothing>()
    val firstPageLoaded = LiveEvent<Nothing>()


    /**
     * Accumulates every loaded page's rows in load order, with the header in front of page 1's
     * gifts.
     */
    val gifts = ArrayList<Any>()
    var hasMore = false
    /**
     * Page to request next. It starts at 1, so the first request asks for page 1.
     */
    var nextPage = 1
    var isLoading = false

    class VisibilityState(
        val allVisible: Boolean,
        val allHidden: Boolean
    )

    /** What the gift list request's callback needs: the view model that asked for the page. */
    class GiftsLoadContinuation(val viewModel: GiftsViewModel)

    /** What the visibility request's callback needs: the view model and the visibility asked for. */
    class GiftVisibilityRequest(val owner: GiftsViewModel, val visible: Boolean)

    fun loadNextPage() {
        loadingState.setValue(true)
        isLoading = true

        val shop = storeRepo
        /**
         * Takes the current value and then advances it: nextPage 1 requests page 1 and leaves 2
         * for the next call.
         */
        val page = nextPage++
        val callback = GiftsLoadContinuation(this)

        shop.loading.postValue(true)

        val command = GetUserGiftsCommand.forList(userId, page, true)
        shop.client.request(shop, command, GetUserGiftsCallback(shop, command, callback, page))
    }

    fun updateVisibility(visible: Boolean) {
        val shop = storeRepo
        val callback = GiftVisibilityRequest(this, visible)

        shop.loading.postValue(true)

        // Only the visibility flag is set on the command; no gift id is given.
        val command = PutUserGiftsUpdateCommand().apply {
            setVisible(visible)
        }

        shop.client.request(shop, command, GiftsVisibilityCallback(callback, shop))
    }

    fun isCurrentUser(): Boolean {
        val currentId = mAuthRepo.currentUserId
        return userId == currentId
    }

    /**
     * Skips non-gift rows such as the header. With no gift rows at all it returns true for either
     * argument, so allVisible and allHidden both come out true.
     */
    fun isAllVisibility(visible: Boolean): Boolean {
        return gifts.asSequence()
            .filterIsInstance<GiftsAdapter.GiftItem>()
            .map { it.gift }
            .all { it.visible == visible }
    }

    fun applyLoadResult(
        list: List<GiftData>,
        users: LongSparseArray<GetUserGiftsCommand.GiftUser>,
        page: Int,
        total: Int,
        loadedCount: Int,
    ) {
        // Only this page's rows go into newItems, so giftsList receives just the new rows while
        // gifts keeps the whole list.
        val newItems = ArrayList<Any>()

        // The header goes only in front of the first page
        if (page == 1) {
            newItems.add(GiftsAdapter.HeaderItem(loadedCount))
        }

        // With total 3, page 1 turns loading-more on, page 2 leaves it unchanged, and page 3 turns
        // it off. With total 1, page 1 turns it off.
        if (page == total) {
            loadingMore.setValue(false)
        } else if (page == 1) {
            loadingMore.setValue(true)
        }

        // An empty first page shows the empty state and overrides the loading-more value set just
        // above.
        if (page == 1 && list.isEmpty()) {
            emptyState.setValue(true)
            loadingMore.setValue(false)
        }

        val giftItems = list.map { data ->
            val user = users[data.id]
            val owner = isCurrentUser()
            val userName = user?.userName ?: ""
            val gender = user?.gender ?: Gender.Unknown
            GiftsAdapter.GiftItem(data, owner, userName, gender)
        }

        newItems.addAll(giftItems)
        gifts.addAll(newItems)

        giftsList.setValue(newItems)

        val allVisible = isAllVisibility(true)
        val allHidden = isAllVisibility(false)
        visibilityState.setValue(VisibilityState(allVisible, allHidden))
    }
}
