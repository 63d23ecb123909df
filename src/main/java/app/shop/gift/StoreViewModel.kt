/*
 * Holds the rows of the shop screen and drives their loading. When the categories arrive, a
 * balance row and a categories row are added. Then the postcards, newest, popular and VIP sections
 * are fetched one after another, and each reply appends a row and starts the next request. The
 * callbacks change the shared items list directly and report each change through a LiveEvent:
 * sectionUpdates for one section, contentItems for the rows just appended, and itemChanges for a
 * replaced row with its index in items. A purchase reloads the profile, which swaps the balance
 * row in place, and updateItem swaps a bought item into every section that shows it.
 */
package app.shop.gift

import androidx.lifecycle.map
import app.clicks.BalanceViewHolder
import app.clicks.StoreAdapter
import app.links.LiveEvent
import app.links.ServiceDelegate
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.flow.StateFlow
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository

class StoreViewModel : ConnectivityViewModel() {
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    internal val authRepository by ServiceDelegate(AuthorizationRepository::class.java)
    internal val shopRepository by ServiceDelegate(StoreRepository::class.java)

    // credits info
    val profileLiveData = profilesRepo.profileLiveData(authRepository.currentUserId)

    // store support: actions wait while the store loads
    val storeEnabled = shopRepository.loading.map { it != true }

    /** The balance row's refill button works while the device is online. */
    val animatedFlow: StateFlow<Boolean>
        get() = connectivityState

    // store data updates
    val errors = LiveEvent<TaborError>()
    val sectionUpdates = LiveEvent<Any>()
    /**
     * Carries only the rows added in one step: first balance and categories, later the last
     * section with the footer. It never carries the full list.
     */
    val contentItems = LiveEvent<List<Any>>()
    /**
     * The index is the row's position in items, so receivers can replace that row in place.
     */
    val itemChanges = LiveEvent<Pair<Int, Any>>()
    val itemSelected = LiveEvent<ShopItemData>()
    val itemPurchased = LiveEvent<ShopItemData>()
    val pageChanges = LiveEvent<Int>()
    val refreshRequested = LiveEvent<Void>()
    val categoryChanged = LiveEvent<HashMap<GetShopItemsCommand.CategoryType, Int>>()
    val sectionCount = LiveEvent<Int>()
    val pagingComplete = LiveEvent<Void>()

    // categories
    val categories = arrayListOf<ShopCategoryData>()

    // items
    var loaded = false
    /**
     * Rows appear in this order: balance, categories, one section per request in pending order,
     * then the footer.
     */
    val items = arrayListOf<Any>()

    // data filter: the scroll position of each section, by its category
    val categoryFilter = HashMap<GetShopItemsCommand.CategoryType, Int>()
    var selectedPosition = 0
    /**
     * Set only by PagingCallback, from the page count in the reply.
     */
    var totalPages = 0

    /**
     * limit receives a string resource id, which each section gets as its title resource.
     */
    internal class CategoryRequest (
        val type: GetShopItemsCommand.CategoryType,
        val limit: Int,
        val order: GetShopItemsCommand.CategoryOrder?
    )

    /**
     * Requests only the head of pending. ItemsLoadCallback removes that head on success and calls
     * back here, so sections load strictly in list order. An error only posts to errors and leaves
     * the head in place, so no later section is requested.
     */
    private fun loadNextCategory(pending: ArrayList<CategoryRequest>) {
        if (pending.isEmpty())
            return

        val request = pending[0]

        shopRepository.loadShopItems(
            0, null,
            request.type, request.order,
            callback = ItemsLoadCallback(request, this, pending)
        )
    }

    internal class ItemsLoadCallback(
        private val request: CategoryRequest,
        private val viewModel: StoreViewModel,
        private val pending: ArrayList<CategoryRequest>
    ) : StoreRepository.ShopItemsCallback {
        override fun onError(error: TaborError?) {
            viewModel.errors.value = error
        }

        override fun onItems(items: ArrayList<ShopItemData>, total: Int, offset: Int) {
            val itemList = viewModel.items
            // Only the postcards section gets the categories list, which CategoriesCallback filled
            // from the postcard categories.
            val notEmpty = request.type == GetShopItemsCommand.CategoryType.POSTCARDS
            val item = StoreAdapter.SectionItem(
                request.type,
                request.limit,
                items,
                total,
                if (notEmpty) { viewModel.categories } else { null }
            )

            // The head is removed before the check, so the reply to the last request takes the
            // else branch. With four requests, the first three go out through sectionUpdates and
            // the fourth goes out with the footer through contentItems.
            pending.removeAt(0)
            if (pending.isNotEmpty()) {
                itemList.add(item)
                viewModel.sectionUpdates.value = item
                viewModel.loadNextCategory(pending)
            } else {
                itemList.add(item)
                itemList.add(StoreAdapter.FooterItem())
                viewModel.contentItems.value = listOf(item, StoreAdapter.FooterItem())
            }
        }
    }

    internal class CategoriesCallback(
        val viewModel: StoreViewModel
    ) : StoreRepository.ShopItemsPairCallback {
        override fun onError(error: TaborError) {
            viewModel.errors.value = error
        }

        override fun onItems(
            categories: ArrayList<ShopCategoryData>,
            postcards: ArrayList<ShopCategoryData>
        ) {
            val itemList = viewModel.items
            // categories list
            viewModel.categories.addAll(postcards)

            // balance item
            val balance = viewModel.profileLiveData.value?.profileInfo?.balance ?: 0
            val balanceItem = BalanceViewHolder.BalanceItem(balance)
            itemList.add(balanceItem)
            // categories item
            val update = StoreAdapter.CategoriesUpdate(ArrayList(categories.filter { it.categoryId != 60 }))
            itemList.add(update)

            viewModel.contentItems.value = listOf(balanceItem, update)

            // The order of this list becomes the order of the sections in items.
            val pending = arrayListOf(
                CategoryRequest(
                    GetShopItemsCommand.CategoryType.POSTCARDS,
                    R.string.store_postcards,
                    GetShopItemsCommand.CategoryOrder.POPULAR),
                CategoryRequest(
                    GetShopItemsCommand.CategoryType.NEWEST,
                    R.string.store_newest,
                    null),
                CategoryRequest(
                    GetShopItemsCommand.CategoryType.POPULAR,
                    R.string.store_popular,
                    null),
                CategoryRequest(
                    GetShopItemsCommand.CategoryType.VIP,
                    R.string.store_vip,
                    null)
            )

            viewModel.loadNextCategory(pending)
        }
    }

    internal class PurchaseCallback(
        val viewModel: StoreViewModel,
        val item: ShopItemData
    ) : StoreRepository.BuyGiftCallback {
        /**
         * The profile is fetched again whether or not the gift was bought, so the balance row
         * refreshes in both cases. itemPurchased fires only on success.
         */
        override fun onBought(bought: Boolean) {
            viewModel.profilesRepo.fetchProfile(
                viewModel.authRepository.currentUserId,
                true, true, true,
                callback = ProfileBalanceCallback(viewModel)
            )

            if (bought)
                viewModel.itemPurchased.value = item
        }
        override fun onError(error: TaborError?) {
            viewModel.errors.value = error
        }
    }

    internal class ItemSelectCallback(
        val viewModel: StoreViewModel
    ) : StoreRepository.ShopItemCallback {
        override fun onShopItem(item: ShopItemData) {
            viewModel.itemSelected.value = item
        }
        override fun onError(error: TaborError?) {
            viewModel.errors.value = error
        }
    }

    internal class PagingCallback(
        val viewModel: StoreViewModel
    ) : StoreRepository.BoughtItemsCallback {
        /**
         * The returned items are not kept. Only the page count is stored, and then pagingComplete
         * fires with null.
         */
        override fun onItems(
            items: ArrayList<ShopItemData>,
            totalPages: Int,
            offset: Int
        ) {
            viewModel.totalPages = totalPages
            viewModel.pagingComplete.value = null
        }

        override fun onError(error: TaborError?) {
            viewModel.errors.value = error
        }
    }

    internal class ProfileBalanceCallback(
        val viewModel: StoreViewModel
    ) : ProfilesRepository.ProfileRequestCallback {
        override fun onSuccess(data: ProfileData) {
            val itemList = viewModel.items

            val balance = data.profileInfo?.balance ?: 0
            val balanceItem = BalanceViewHolder.BalanceItem(balance)
            // Example: with items [BalanceItem(0), CategoriesUpdate, …] and a new balance of 150,
            // index 0 is replaced and itemChanges gets (0, BalanceItem(150)). With no balance row,
            // nothing changes and nothing is emitted.
            val balancePosition = itemList
                .indexOfFirst { it is BalanceViewHolder.BalanceItem }

            if (balancePosition > -1) {
                itemList.removeAt(balancePosition)
                itemList.add(balancePosition, balanceItem)

                viewModel.itemChanges.value = Pair(balancePosition, balanceItem)
            }
        }
        override fun onError(error: TaborError) {
            viewModel.errors.value = error
        }
    }

    /**
     * A bought item is replaced in every loaded section that shows it, and each changed section
     * goes out through itemChanges.
     */
    fun updateItem(item: ShopItemData) {
        // Setting items[index] during the loop is allowed, because replacing an element leaves the
        // list's size and structure unchanged. Each matching section is rebuilt with the same
        // type, title, count and categories, and only the matching items are swapped. Example: in
        // a section [A, B, C] where B has the bought item's storeItemId, the new section holds [A,
        // item, C].
        items.forEachIndexed { index, row ->
            if (row is StoreAdapter.SectionItem && row.items.any { it.storeItemId == item.storeItemId }) {
                val section = StoreAdapter.SectionItem(
                    row.categoryType,
                    row.titleRes,
                    row.items.map { if (it.storeItemId == item.storeItemId) item else it },
                    row.count,
                    row.categories,
                )
                items[index] = section
                itemChanges.value = Pair(index, section)
            }
        }
    }
}
