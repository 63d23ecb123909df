/*
 * Drives a screen showing one gift owned by one user, reporting every outcome to the screen
 * through one-shot LiveEvent streams. init starts the fetch only once, and a failure carrying
 * error 1000 falls back to loadUserGift. Both paths end in proceedGift, which stores the gift that
 * later visibility changes and store-item lookups read. Purchases check the logged-in user's
 * balance first. giftIsDeleted and needReloadGifts are flags for the caller to read after the
 * screen closes.
 */
package ru.dalmenix.search2.activities.store.user.gift

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ru.dalmenix.search.R
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserGiftsCommand
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository

class UserGiftViewModel(
        private val mUserId: Long,
        private val mGiftId: Long
) : ViewModel() {
    /**
     * Lets init tell a first start, which fetches, from a repeat call, which replays the last
     * values.
     */
    private var isInited = false

    private val mAuthRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val mStoreRepo: StoreRepository by ServiceDelegate(StoreRepository::class.java)

    /**
     * Live profile of the logged-in user. Only its current value is read, for the balance.
     */
    private val mOwnerProfile: LiveData<ProfileData> = profilesRepo.getProfileLive(mAuthRepo.curId)

    val isProgress = LiveEvent<Boolean?>()
    val errorEvent = LiveEvent<TaborError>()
    val showGiftEvent = LiveEvent<ShowGiftData>()
    val showItemEvent = LiveEvent<ShopItemData>()
    val showNotEnoughDialog = LiveEvent<Int>()
    val openGiveGiftEvent = LiveEvent<Pair<ShopItemData, Long?>>()
    val updateGiftVisibilityEvent = LiveEvent<Boolean>()
    val closeScreenEvent = LiveEvent<Void?>()
    val showToastEvent = LiveEvent<Int>()

    var gift: GiftData = GiftData()
        private set

    var giftIsDeleted = false
        private set

    var needReloadGifts = false
        private set

    /**
     * Recomputed on each read by comparing the viewed user id with the current session id.
     */
    val isOwnerProfile: Boolean
        get() {
            val curId = mAuthRepo.curId
            return mUserId == curId
        }

    fun proceedPurchaseClick(item: ShopItemData) {
        // A missing profile or balance counts as 0. For example, balance 30 and price 50 show the
        // dialog with 20.
        val money = mOwnerProfile.value?.profileInfo?.balance ?: 0
        val needMoney = item.price

        // A balance exactly equal to the price still buys, because 0 passes the check.
        if (money - needMoney >= 0) {
            buyGift(item)
        } else {
            showNotEnoughDialog.call(needMoney - money)
        }
    }

    private fun buyGift(item: ShopItemData) {
        mStoreRepo.buyGift(item.storeItemId.toLong(), object : StoreRepository.BuyGiftCallback {
            override fun onBuyGiftSuccess(bought: Boolean) {
                // When bought is false, nothing is emitted.
                if (bought) {
                    // A null recipient id means giving from one's own profile. Otherwise the
                    // viewed user is passed.
                    val userId = if (isOwnerProfile) null else mUserId
                    openGiveGiftEvent.call(item to userId)
                }
            }

            override fun onBuyGiftFailure(error: TaborError) {
                errorEvent.call(error)
            }
        })
    }

    fun updateNeedReloadGifts(afterGiveGift: Boolean = false) {
        // Set only after giving a gift while viewing another user's profile, and never cleared
        // here.
        if (afterGiveGift && !isOwnerProfile) {
            needReloadGifts = true
        }
    }

    private fun fetchUserGift() {
        isProgress.call(true)
        mStoreRepo.getUserGift(mUserId, mGiftId, object : StoreRepository.GetUserGiftCallback {
            override fun success(gift: GiftData?, profile: GetUserGiftsCommand.GiftUser?) {
                proceedGift(gift, profile)
                isProgress.call(false)
            }

            override fun failure(error: TaborError) {
                // Error 1000 retries through loadUserGift, while any other error goes to the
                // screen.
                if (error.hasError(1000)) {
                    loadUserGift()
                } else {
                    errorEvent.call(error)
                }
                isProgress.call(false)
            }
        })
    }

    private fun loadUserGift() {
        // Only a success callback is supplied, so a failure here emits nothing.
        mStoreRepo.loadUserGift(mUserId, mGiftId, object : StoreRepository.LoadUserGiftCallback {
            override fun success(gift: GiftData?, profile: GetUserGiftsCommand.GiftUser?) {
                proceedGift(gift, profile)
            }
        })
    }

    private fun proceedGift(gift: GiftData?, profile: GetUserGiftsCommand.GiftUser?) {
        // A null gift keeps the previous gift and emits no events.
        if (gift == null) return

        this.gift = gift
        updateGiftVisibilityEvent.call(this.gift.visible)

        val isOwnerProfile = isOwnerProfile
        // The gift message is shown only to the owner, and only when it is not blank.
        val showMessage = isOwnerProfile && gift.message.isNotBlank()
        val userName = profile?.getUserName() ?: ""
        val gender = profile?.getGender() ?: Gender.Unknown
        val showGiftData = ShowGiftData(
                isOwnerProfile = isOwnerProfile,
                showMessage = showMessage,
                gift = gift,
                userName = userName,
                gender = gender
        )
        showGiftEvent.call(showGiftData)
    }

    fun changeGiftVisibility(visible: Boolean) {
        mStoreRepo.changeUserGiftVisibility(visible, mGiftId, object : StoreRepository.ChangeUserGiftVisibilityCallback {
            override fun success(updated: Boolean) {
                // The local copy changes only after the server call succeeds. The updated value is
                // not checked.
                gift.visible = visible
                updateGiftVisibilityEvent.call(gift.visible)
                if (visible) {
                    showToastEvent.call(R.string.user_gift_gift_is_visible)
                } else {
                    showToastEvent.call(R.string.user_gift_gift_is_hidden)
                }
            }

            override fun failure(error: TaborError) {
                errorEvent.call(error)
            }
        })
    }

    fun deleteGift() {
        isProgress.call(true)
        mStoreRepo.deleteUserGift(mGiftId, object : StoreRepository.DeleteUserGiftCallback {
            override fun success(status: Boolean) {
                // Read by the caller to learn that the gift is gone before the screen closes.
                giftIsDeleted = true
                closeScreenEvent.call()
                isProgress.call(false)
            }

            override fun failure(error: TaborError) {
                errorEvent.call(error)
                isProgress.call(false)
            }
        })
    }

    fun getAndShowStoreItem() {
        // Uses the stored gift, which is the empty default until proceedGift has run.
        mStoreRepo.fetchStoreItem(gift.shopItemId.toInt(), object : StoreRepository.FetchStoreItemCallback {
            override fun onFetchShopItemSuccess(item: ShopItemData) {
                showItemEvent.call(item)
            }

            override fun onFetchShopItemFailure(error: TaborError) {
                errorEvent.call(error)
            }
        })
    }

    fun init() {
        if (isInited) {
            // Re-emits the latest stored values so a re-created screen redraws without a new
            // request. These can be null if the first fetch has not finished.
            showGiftEvent.call(showGiftEvent.value)
            updateGiftVisibilityEvent.call(updateGiftVisibilityEvent.value)
        } else {
            isInited = true
            fetchUserGift()
        }

    }

    /**
     * Everything the screen needs to draw the gift, assembled in proceedGift.
     */
    class ShowGiftData(
            val isOwnerProfile: Boolean,
            val showMessage: Boolean,
            val gift: GiftData,
            val userName: String,
            val gender: Gender
    )
}
