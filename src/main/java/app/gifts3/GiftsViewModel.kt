package app.gifts3

import androidx.collection.LongSparseArray
import connectivity.ConnectivityViewModel
import gifts.UserGiftsAdapter
import org.quanotro.utils.ServiceLocator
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

/**
 * Holds one user's gift list as it pages in, and exposes each screen change as a one-shot
 * LiveEvent.
 */
class GiftsViewModel(val userId: Long) : ConnectivityViewModel() {

    private val mProfileRepo: ProfilesRepository by ServiceLocator
    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val mStoreRepo by ServiceDelegate(StoreRepository::class.java)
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
     * Grows with every loaded page and is never cleared here. Page 1 adds the header item in front
     * of its gifts.
     */
    val gifts = ArrayList<Any>()
    var hasMore = false
    var nextPage = 1
    var isLoading = false

    class VisibilityState(
        val allVisible: Boolean,
        val allHidden: Boolean
    )

    fun loadNextPage() {
        loadingState.setValue(true)
        isLoading = true

        val shop = mStoreRepo
        /**
         * The counter moves on before the request is sent, whatever the result. The first call
         * asks for page 1, the next for page 2.
         */
        val page = nextPage++
        val callback = Any()

        shop.loading.postValue(true)

        val command = GetUserGiftsCommand.forList(userId, page, true)
        shop.client.request(shop, command, GetUserGiftsCallback(shop, command, callback, page))
    }

    fun updateVisibility(arg: Boolean) {
        val shop = mStoreRepo
        val callback = Any()

        shop.loading.postValue(true)

        val command = PutUserGiftsUpdateCommand().apply {
            isVisible = arg
        }

        shop.client.request(shop, command, GiftsVisibilityCallback(callback, shop))
    }

    fun isCurrentUser(): Boolean {
        val currentId = mAuthRepo.currentUserId
        return userId == currentId
    }

    /**
     * Only gift holders are checked, so the header is ignored. With no gifts this returns true for
     * either argument.
     */
    fun isAllVisibility(arg: Boolean): Boolean {
        return gifts.asSequence()
            .filterIsInstance<UserGiftsAdapter.HolderGiftData>()
            .map { it.gift }
            .all { it.visible == arg }
    }

    companion object {

        /**
         * Appends one loaded page to the view model's list and publishes it. Header items count
         * toward positions in gifts.
         */
        fun applyLoadResult(
            viewModel: GiftsViewModel,
            list: List<GiftData>,
            users: LongSparseArray<GetUserGiftsCommand.GiftUser>,
            page: Int,
            total: Int,
            loadedCount: Int,
        ) {
            val loadingMoreState = viewModel.loadingMore
            val newItems = ArrayList<Any>()

            // The header goes only in front of the first page
            if (page == 1) {
                newItems.add(UserGiftsAdapter.HeaderItem(loadedCount))
            }

            // With total 3: page 1 sets true, page 2 leaves the value unchanged, page 3 sets
            // false. When total is 1, only the first branch runs.
            if (page == total) {
                loadingMoreState.setValue(false)
            } else if (page == 1) {
                loadingMoreState.setValue(true)
            }

            // An empty first page ends paging even when page 1 is not the last page.
            if (page == 1 && list.isEmpty()) {
                viewModel.emptyState.setValue(true)
                loadingMoreState.setValue(false)
            }

            val giftItems = list.map { data ->
                val user = users[data.id]
                val owner = viewModel.isCurrentUser()
                val userName = user?.userName ?: ""
                val gender = user?.gender ?: Gender.Unknown
                UserGiftsAdapter.HolderGiftData(data, owner, userName, gender)
            }

            newItems.addAll(giftItems)
            viewModel.gifts.addAll(newItems)

            // Only this page's items are sent, not the whole accumulated list.
            viewModel.giftsList.setValue(newItems)

            // Both flags are true when no gift holders are loaded.
            val allVisible = viewModel.isAllVisibility(true)
            val allHidden = viewModel.isAllVisibility(false)
            viewModel.visibilityState.setValue(VisibilityState(allVisible, allHidden))
        }
    }
}
