package app.userprofile

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.repositories.OfferHeartRepository.HeartPossibilityResult
import ru.dalmenix.search2.repositories.ProfilesRepository.ProfileLimit
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel as ProfileModel

/**
 * The profile screen's action/store model: screens send [UserProfileAction]s to [onAction], read
 * [state] and collect one-shot [events]. The work itself is done by the LiveData profile model,
 * which this one owns for its whole life and whose live values and events it forwards.
 */
class UserProfileViewModel(application: Application, val userId: Long) : AndroidViewModel(application) {

    private val model = ProfileModel(application, userId)

    private val eventChannel = Channel<Event>(Channel.UNLIMITED)

    /** One-shot events; each is delivered to one collector. */
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * Screen state; a Compose snapshot value, so composables that read it redraw on change. Every
     * new state counts as a change: a ProfileData equals any other of the same id, so a reloaded
     * profile would otherwise compare equal to the placeholder and never be shown.
     */
    var state by mutableStateOf(ProfileState(null, false), referentialEqualityPolicy())
        private set

    /** The profile as last loaded, or null while it is not loaded. */
    val profileData: ProfileData?
        get() = model.profileDataLive.value

    /**
     * Set when the status editor was opened from this screen: on its next resume the screen takes
     * the edited status from the shared store. Cleared by [UserProfileAction.Resumed].
     */
    var statusUpdated = false
        private set

    private val profileObserver = Observer<ProfileData?> { profile ->
        state = state.copy(profile = profile)
    }
    private val progressObserver = Observer<Boolean> { loading ->
        state = state.copy(loading = loading)
    }
    private val errorObserver = Observer<TaborError?> { error ->
        if (error != null) eventChannel.trySend(Event.Error(error))
    }
    private val friendshipObserver = Observer<Unit?> {
        eventChannel.trySend(Event.FriendRequestSent)
    }
    private val conversationRequestObserver = Observer<Boolean> { requesting ->
        state = state.copy(canWriteMessage = !requesting)
    }

    /** Removes the observers of the model's message-limit and heart answers. */
    private val limitObserversRemovals = mutableListOf<() -> Unit>()

    /** Passes one of the model's message-limit answers on as the limit it stands for. */
    private fun <T> forwardLimit(event: LiveData<T>, limit: (T?) -> ProfileLimit) =
        forward(event) { Event.ProfileLimitLoaded(limit(it)) }

    /** Passes one of the model's answers on as the event [toEvent] makes of it. */
    private fun <T> forward(event: LiveData<T>, toEvent: (T?) -> Event) {
        val observer = Observer<T?> { eventChannel.trySend(toEvent(it)) }
        event.observeForever(observer)
        limitObserversRemovals += { event.removeObserver(observer) }
    }

    init {
        // Removed again in onCleared, together with the owned model's own observers.
        model.profileDataLive.observeForever(profileObserver)
        model.showProgressEvent.observeForever(progressObserver)
        model.errorEvent.observeForever(errorObserver)
        model.notifyEvent.observeForever(errorObserver)
        model.friendshipRequestEvent.observeForever(friendshipObserver)
        model.isConversationRequestLive.observeForever(conversationRequestObserver)
        forwardLimit(model.openMessagesEvent) { ProfileLimit.NoLimits }
        forwardLimit(model.openBlankPhotoLimitEvent) { ProfileLimit.BlankPhotoLimit }
        forwardLimit(model.openMaleLimitEvent) { ProfileLimit.MaleLimit }
        forwardLimit(model.openUnreadMessagesLimitEvent) { ProfileLimit.MoreUnreadMessagesLimit }
        forwardLimit(model.openSympathyLimitEvent) { ProfileLimit.SympathyLimit }
        forwardLimit(model.openViolatorLimitEvent) { ProfileLimit.ViolatorLimit }
        forwardLimit(model.openVipLimitEvent) { ProfileLimit.VipLimit(it!!.gender, it.hasPhotos, it.ageRange, it.country) }
        forwardLimit(model.openWithPhotoLimitEvent) { ProfileLimit.WithPhotoLimit(it!!) }
        forwardLimit(model.openWithVipLimitEvent) { ProfileLimit.WithVipLimit(it!!) }
        forwardLimit(model.openWithoutPhotoLimitEvent) { ProfileLimit.WithoutPhotoLimit(it!!) }
        forward(model.openCreateHeartOffer) { Event.HeartChecked(HeartPossibilityResult.SuccessResult) }
        forward(model.showYouHaveNoPhotosDialogEvent) { Event.HeartChecked(HeartPossibilityResult.ForbiddenResult) }
        forward(model.showHintDialogEvent) { Event.HeartChecked(HeartPossibilityResult.HeartPossibilityMessage(it!!)) }
        forward(model.openHeartOffered) { Event.HeartChecked(HeartPossibilityResult.UnavailableResult) }
        forward(model.showErrorDialogEvent) { Event.Error(TaborError.makeErrorWithString(it)) }
        model.fetchProfileData()
    }

    fun onAction(action: UserProfileAction) {
        when (action) {
            UserProfileAction.ReloadProfile -> model.updateProfile()
            UserProfileAction.Resumed -> {
                statusUpdated = false
                model.fetchProfileData()
            }
            // Sent when ignoring was chosen without a complaint, or with one whose reasons were
            // cancelled: the user goes on the ignore list, as in the chat.
            UserProfileAction.DismissAction -> model.onAddToIgnore()
            UserProfileAction.AddFriend -> model.onAddToFriend()
            // The profile's menu: the user leaves the ignore list or the friends, then the profile reloads.
            UserProfileAction.RemoveFromIgnore -> model.onRemoveFromIgnore().invokeOnCompletion { model.updateProfile() }
            UserProfileAction.RemoveFriendship -> model.onRemoveFriendship().invokeOnCompletion { model.updateProfile() }
            UserProfileAction.WriteMessage -> model.onConversationRequest()
            UserProfileAction.OfferHeart -> model.tryToCreateHeartOffer()
            UserProfileAction.OpenStatusEditor -> statusUpdated = true
            is UserProfileAction.SubmitTextAction -> model.onSetupStatus(action.text)
            is UserProfileAction.SendComplaintAction -> {
                // Only the user reasons can be sent about a profile; a post reason reports an error.
                val reason = UserComplaintReason.values().firstOrNull { it.name == action.reason.name }
                when {
                    reason == null ->
                        eventChannel.trySend(Event.Error(TaborError.makeErrorWithString(action.reason.name)))
                    action.withIgnore -> model.onAddToIgnoreWithComplaint(reason, action.comment)
                    else -> model.onComplaint(reason, action.comment)
                }
            }
        }
    }

    /** Same as [onAction]; the fragments' presenters call it by this name. */
    fun accept(action: UserProfileAction) = onAction(action)

    override fun onCleared() {
        model.profileDataLive.removeObserver(profileObserver)
        model.showProgressEvent.removeObserver(progressObserver)
        model.errorEvent.removeObserver(errorObserver)
        model.notifyEvent.removeObserver(errorObserver)
        model.friendshipRequestEvent.removeObserver(friendshipObserver)
        model.isConversationRequestLive.removeObserver(conversationRequestObserver)
        limitObserversRemovals.forEach { it() }
        model.release()
        eventChannel.close()
    }

    /** [canWriteMessage] is false while the limits of writing to the profile are being checked. */
    data class ProfileState(val profile: ProfileData?, val loading: Boolean, val canWriteMessage: Boolean = true) {
        /** True until the first profile arrives: screens show nothing until then. */
        val notLoaded: Boolean
            get() = profile == null
    }

    sealed interface UserProfileAction {
        data object ReloadProfile : UserProfileAction
        data object Resumed : UserProfileAction
        data object DismissAction : UserProfileAction
        data object AddFriend : UserProfileAction
        data object RemoveFromIgnore : UserProfileAction
        data object RemoveFriendship : UserProfileAction
        /** Checks the limits of writing to the profile; [Event.ProfileLimitLoaded] brings the answer. */
        data object WriteMessage : UserProfileAction
        /** Asks the server whether a heart may be offered; [Event.HeartChecked] brings the answer. */
        data object OfferHeart : UserProfileAction
        data object OpenStatusEditor : UserProfileAction
        data class SubmitTextAction(val text: String) : UserProfileAction
        data class SendComplaintAction(
            val reason: ComplaintReason,
            val comment: String?,
            val withIgnore: Boolean = false,
        ) : UserProfileAction
    }

    sealed interface Event {
        data object FriendRequestSent : Event
        data class Error(val error: TaborError) : Event
        /** The limit of writing to the profile ([ProfileLimit.NoLimits] when it is free). */
        data class ProfileLimitLoaded(val limit: ProfileLimit) : Event
        /** What the server answered to a heart for the profile. */
        data class HeartChecked(val result: HeartPossibilityResult) : Event
    }

    /** Builds the model for one user; the application comes from the creation extras. */
    class Factory(private val userId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            UserProfileViewModelFactory(userId).invoke(extras) as T
    }
}
