package app.pririnor

import androidx.lifecycle.asFlow
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository
import app.links.LiveEvent
import app.links.ServiceDelegate

/**
 * A null profileId means the recipient is picked here rather than preset.
 */
class GiveGiftViewModel(val profileId: Long?) : ConnectivityViewModel() {

    // Dependencies
    internal val storeRepo by ServiceDelegate(StoreRepository::class.java)
    internal val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    val storeLoading = storeRepo.loading

    /** Sending is possible while no gift request of the store is in flight. */
    val sendButtonEnabled: Flow<Boolean> = storeLoading.asFlow().map { it != true }

    // Model
    internal var profileList: ArrayList<ProfileData> = arrayListOf()
    internal var pageNumber: Int = 0
    private var hasPendingRequest: Boolean = false

    /** Set once a friends page comes back empty: there is nothing more to page in. */
    internal var loadingProfile: Boolean = false
    internal var initialized: Boolean = false
    /** Set when the gift went out; the screen reports it to its caller on leaving. */
    internal var giftSent: Boolean = false
    var selectedProfile: ProfileData? = null

    var giftPrivacy: GiftPrivacy = GiftPrivacy.PUBLIC

    // Events
    val selectRecipientEvents = LiveEvent<Boolean>()
    val successEvents = LiveEvent<Void>()
    val finishEvents = LiveEvent<Void>()
    val messageResEvents = LiveEvent<Int>()
    val countEvents = LiveEvent<Int>()
    val giftEvents = LiveEvent<GiftPrivacy>()
    val idEvents = LiveEvent<Long>()
    val recipientEvents = LiveEvent<ProfileData>()
    val completionEvents = LiveEvent<Void>()
    val errorEvents = LiveEvent<TaborError>()
    val loadingEvents = LiveEvent<Boolean>()
    val friendsEvents = LiveEvent<List<ProfileData>>()
    /** The preset recipient's profile could not be loaded. */
    val blockedErrorEvents = LiveEvent<TaborError>()

    private val recipientObserver = ProfileDataObserver(this)

    init {
        // observeForever is bound to no lifecycle, so the observer stays registered until
        // onCleared.
        recipientEvents.observeForever(recipientObserver)
    }

    fun loadFriends(page: Int) {
        loadingEvents.postValue(true)
        val type = FriendListType.AllFriends
        val command = GetFriendsCommand(page, type)
        // Results arrive through FriendsListRequestCallback, not through this method's return.
        coreTaborClient.request(this, command, FriendsListRequestCallback(this, command, page))
    }

    fun validateRecipients(list: ArrayList<ProfileData>) {
        if (profileId == null) {
            // With no preset recipient: exactly one entry becomes the recipient, none asks for
            // selection, several show a hint.
            when (list.size) {
                1 -> {
                    recipientEvents.postValue(list[0])
                }
                0 -> selectRecipientEvents.postValue(true)
                else -> {
                    messageResEvents.postValue(R.string.store_give_gift_select_recipient)
                }
            }
        } else {
            // With a preset recipient the list is ignored and only the change-recipient message is
            // posted.
            messageResEvents.postValue(R.string.store_give_gift_change_recipient)
        }
    }

    public override fun onCleared() {
        // Without this removal the forever observer would keep this view model referenced after
        // clearing.
        recipientEvents.removeObserver(recipientObserver)
    }
}
