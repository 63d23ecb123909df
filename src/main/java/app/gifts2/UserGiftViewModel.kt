/*
 * Holds the state of one gift screen for a given user and gift id. load sends a single-gift
 * request through the store repository once, and later calls only re-emit the last gift and
 * visibility values. applyGift turns a reply into gift, visibility and header state, while the
 * purchase, shop item and visibility callbacks write into the same public events. canEdit compares
 * the shown user with the signed-in user and decides owner behavior throughout.
 */
package app.gifts2

import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserGiftsCommand
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository
import connectivity.ConnectivityViewModel

/**
 * Получаем информацию об открытке-подарке
 */
class UserGiftViewModel(val userId: Long, val giftId: Long) : ConnectivityViewModel() {

    /**
     * Set on the first load and cleared only by the fragment's refreshSignal observer.
     */
    var loaded: Boolean = false

    /**
     * Set after a gift is sent to another user, and returned to the caller on back.
     */
    var needToReloadGifts = false

    private val mAuthRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    val mStoreRepo by ServiceDelegate(StoreRepository::class.java)

    val profile = profilesRepo.profileLiveData(mAuthRepo.currentUserId)

    /**
     * True while a request runs, false after its callback.
     */
    val itemsState = LiveEvent<Boolean>()
    val errorState = LiveEvent<TaborError>()
    val giftState = LiveEvent<GiftState>()
    val selectedItem = LiveEvent<ShopItemData>()
    val titleRes = LiveEvent<Int>()
    /**
     * Item and recipient id, where the recipient is null for the owner.
     */
    val purchaseResult = LiveEvent<Pair<ShopItemData, Long?>>()
    val visibleState = LiveEvent<Boolean>()
    val refreshSignal = LiveEvent<Void>()
    val messageRes = LiveEvent<Int>()

    var gift: GiftData

    init {
        // Starts as an empty GiftData until a reply arrives, so the toolbar reads visible from it
        // before then.
        this.gift = GiftData()
    }

    val canEdit: Boolean
        get() = userId == mAuthRepo.currentUserId

    fun load() {
        if (loaded) {
            // Reassigns the last values so that observers attached to a recreated view receive
            // them again; before the first reply there is nothing to re-emit.
            giftState.value?.let { giftState.value = it }
            visibleState.value?.let { visibleState.value = it }
        } else {
            loaded = true
            // The loading flag is set before the request is sent.
            itemsState.value = true
            val repository = mStoreRepo
            val holder = ViewModelHolder(this)
            repository.loading.postValue(true)
            val command = GetUserGiftsCommand.forSingleGift(userId, giftId)
            repository.client.request(repository, command, SingleGiftCallback(repository, command, holder))
        }
    }

    val usersGiftIsRemoved: Boolean
        get() = false

    class GiftState constructor(val isOwner: Boolean, val hasMessage: Boolean, val gift: GiftData, val userName: String?, val gender: Gender)

    companion object {
        /**
         * A null gift leaves every field and event unchanged. A missing giftUser gives an empty
         * name and Gender.Unknown.
         */
        fun applyGift(viewModel: UserGiftViewModel, gift: GiftData?, giftUser: GetUserGiftsCommand.GiftUser?) {
            if (gift != null) {
                viewModel.gift = gift
                viewModel.visibleState.value = gift.visible

                // Обновляем данные
                viewModel.giftState.value = GiftState(
                    viewModel.canEdit, viewModel.canEdit && !gift.message.isBlank(), gift,
                    giftUser?.userName ?: "",
                    giftUser?.gender ?: Gender.Unknown
                )
            }
        }
    }

}
