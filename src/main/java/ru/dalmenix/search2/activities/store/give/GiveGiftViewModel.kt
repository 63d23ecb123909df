/*
 * Holds the state of the give-gift screen: who receives the gift, the friends offered as
 * recipients when no recipient id was passed in, the chosen privacy and whether a gift was sent.
 * Repository callbacks and public calls push results to the view through one-shot events. The view
 * calls init first, which fetches either the given recipient or page 0 of friends; fetchNextPage
 * then continues from page 1. sendGift needs a recipient bound by then.
 */
package ru.dalmenix.search2.activities.store.give

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import ru.dalmenix.search.R
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository

@StabilityInferred(parameters = 0)
class GiveGiftViewModel(
    private val recipientId: Long?,
) : ViewModel() {

    private val storeRepo by ServiceDelegate(StoreRepository::class.java)
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)

    val isProgressLive = storeRepo.isRequestLive()
    val errorEvent = LiveEvent<TaborError>()
    val showToast = LiveEvent<Int>()
    val showErrorIgnoreDialog = LiveEvent<Void>()

    val bindRecipientEvent = LiveEvent<ProfileData>()
    val showChangeRecipientEvent = LiveEvent<Int>()
    val addRecipientVisibilityEvent = LiveEvent<Boolean>()
    val openProfileEvent = LiveEvent<Long>()

    val bindPrivacyEvent = LiveEvent<Privacy>()

    val closeScreenEvent = LiveEvent<Void>()

    val disablePaginationEvent = LiveEvent<Void>()
    val addFriendsData = LiveEvent<List<ProfileData>>()
    val isFetchFriendsInProgressEvent = LiveEvent<Boolean>()

    var privacy = Privacy.PUBLIC
    val friends = ArrayList<ProfileData>()

    var isGifted = false
        private set

    private var recipient: ProfileData? = null
    private var isInited = false
    private var page = 0
    var isLastPageFetched = false
        private set

    private val bindRecipientObserver: Observer<ProfileData>

    /**
     * Observed with observeForever so the recipient field follows every value sent through
     * bindRecipientEvent: the fetched profile, a sole friend or a friend picked by the user. The
     * observer is removed in onCleared.
     */
    init {
        bindRecipientObserver = Observer {
            recipient = it
        }
        bindRecipientEvent.observeForever(bindRecipientObserver)
    }

    override fun onCleared() {
        bindRecipientEvent.removeObserver(bindRecipientObserver)
    }

    fun init() {
        // Repeat calls, such as after the view is recreated, fetch nothing and replay state: the
        // friend-based prompt from the cached list and the current recipient, which may be null.
        if (isInited) {
            if (recipientId == null) {
                proceedFriends(friends)
            }
            bindRecipientEvent.call(recipient)
            return
        }
        isInited = true

        if (recipientId == null) {
            fetchFriendsPage(0)
        }
        getRecipient()
    }

    fun bindPrivacy() {
        bindPrivacyEvent.call(privacy)
    }

    fun bindRecipientFromFriends(recipient: ProfileData) {
        bindRecipientEvent.call(recipient)
        showChangeRecipientEvent.call(R.string.store_give_gift_change_recipient)
    }

    fun sendGift(gift: ShopItemData, anonymous: Boolean, silent: Boolean, message: String) {
        // Without a bound recipient, only a toast is shown and no request is made.
        if (recipient == null) {
            showToast.call(R.string.store_give_gift_no_recipient_selected)
            return
        }

        storeRepo.sendGift(gift.storeItemId, message, recipient!!.id, anonymous, silent, object : StoreRepository.SendGiftCallback {

            override fun onSendGiftSuccess() {
                isGifted = true
                closeScreenEvent.call()
            }

            override fun onSendGiftFailure(error: TaborError) {
                // Error code 104 gets its own dialog; every other error goes to errorEvent.
                if (error.hasError(104)) {
                    showErrorIgnoreDialog.call()
                } else {
                    errorEvent.call(error)
                }
            }
        })
    }

    fun fetchNextPage() {
        // Page 0 is fetched by init, so the first call here requests page 1.
        page++
        fetchFriendsPage(page)
    }

    fun openRecipientProfile() {
        // A recipient must already be bound, since the id is read with !!.
        openProfileEvent.call(recipient!!.id)
    }

    private fun getRecipient() {
        if (recipientId == null) {
            return
        }

        profilesRepo.fetchProfile(recipientId, true, false, false, true, object : ProfilesRepository.FetchProfileCallback {

            override fun success(profileData: ProfileData) {
                bindRecipientEvent.call(profileData)
            }

            override fun failure(error: TaborError) {
                errorEvent.call(error)
            }
        })
    }

    private fun fetchFriendsPage(page: Int) {
        isFetchFriendsInProgressEvent.call(true)
        profilesRepo.fetchFriendsPage(page, null, object : ProfilesRepository.FetchFriendsCallback {

            override fun success(friends: List<FriendData>, pagesCount: Int) {
                this@GiveGiftViewModel.friends.apply {
                    // Pages are zero-based: with pagesCount 3, the result for page 2 marks the
                    // last page and turns off pagination.
                    if (page + 1 == pagesCount) {
                        isLastPageFetched = true
                        disablePaginationEvent.call()
                    }

                    // This local list shadows the callback parameter; addAll below appends it to
                    // the view model's friends list, which is the apply receiver.
                    val friends = friends.map(FriendData::profileData)
                    addAll(friends)

                    // Only the first page decides the recipient prompt, so a friend is bound
                    // automatically only when page 0 holds exactly one.
                    if (page == 0) {
                        proceedFriends(friends)
                    }

                    addFriendsData.call(friends)
                    isFetchFriendsInProgressEvent.call(false)
                }
            }

            override fun failure(error: TaborError) {
                errorEvent.call(error)
                isFetchFriendsInProgressEvent.call(false)
            }
        })
    }

    private fun proceedFriends(friends: List<ProfileData>) {
        if (recipientId == null) {
            // Picks the prompt from the list size: none shows the add-recipient control, exactly
            // one is bound as recipient, and more asks the user to choose.
            when (friends.size) {
                0 -> addRecipientVisibilityEvent.call(true)
                1 -> bindRecipientEvent.call(friends[0])
                else -> showChangeRecipientEvent.call(R.string.store_give_gift_select_recipient)
            }
        } else {
            showChangeRecipientEvent.call(R.string.store_give_gift_change_recipient)
        }
    }
}
