package app.pririnor

import connectivity.ConnectivityViewModel
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.friends.GetFriendsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.FriendListType
import ru.dalmenix.search2.repositories.FriendsListRequestCallback
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StoreRepository
import app.links.LiveEvent
import app.links.ServiceDelegate

/**
 * A null recipientId means the recipient is picked here rather than preset.
 */
internal class GiveGiftViewModel(val recipientId: Long?) : ConnectivityViewModel() {

    // Dependencies
    internal val storeRepo by ServiceDelegate(StoreRepository::class.java)
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    val storeLoading = storeRepo.loading

    // Model
    internal var profileList: ArrayList<ProfileData> = arrayListOf()
    internal var pageNumber: Int = 0
    private var hasPendingRequest: Boolean = false

    internal var isLoadingProfile: Boolean = false
    private var isInitialized: Boolean = false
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

    private val recipientObserver = ProfileDataObserver(this)

    init {
        // observeForever is bound to no lifecycle, so the observer stays registered until
        // onCleared.
        recipientEvents.observeForever(recipientObserver)
    }

    fun loadFriends(limit: Int) {
        loadingEvents.postValue(true)
        val repo = profilesRepo
        val listener = object {}
        val type = FriendListType.AllFriends
        val command = GetFriendsCommand(limit, type)
        // Results arrive through FriendsListRequestCallback, not through this method's return.
        repo.client.request(repo, command, FriendsListRequestCallback(listener, command))
    }

    fun validateRecipients(list: ArrayList<ProfileData>) {
        if (recipientId == null) {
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
