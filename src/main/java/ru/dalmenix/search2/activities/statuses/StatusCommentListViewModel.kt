/*
 * Backs a screen showing one profile's status and its comments. It copies profile fields and
 * comment-list state from repository LiveData into its own LiveData, and passes user actions
 * (comments, replies, stickers, complaints, status edits and deletion) on to the repositories.
 * Observers attached with observeForever in init are removed only in onCleared. The view drives
 * paging by reporting which pages are visible. onResume starts a 60-second refresh timer and
 * onPause stops it. Errors from coroutines and from status callbacks all surface through
 * errorEvent.
 */
package ru.dalmenix.search2.activities.statuses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ru.dalmenix.search2.IsEmptyPageLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.StatusCommentData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.repositories.CountersRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.TimerFactory

class StatusCommentListViewModel(
    private val profileId: Long,
) : ViewModel() {

    private val authRepo: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profileRepo: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val statusCommentsRepo: StatusCommentsRepository by ServiceDelegate(StatusCommentsRepository::class.java)
    private val countersRepository: CountersRepository by ServiceDelegate(CountersRepository::class.java)
    private val timerFactory: TimerFactory by ServiceDelegate(TimerFactory::class.java)

    private val editStatusEnabledLive = MutableLiveData<Boolean>()
    private val userNameLive = MutableLiveData<String>()
    private val statusLive = MutableLiveData<String>()
    /**
     * This counter is looked up only by counter type, without profileId.
     */
    private val commentsCountLive: LiveData<Int> = countersRepository.getCounterLive(CounterType.StatusCommentsCount)
    private val statusTimeLive = MutableLiveData<DateTime>()
    private val statusCommentsLive = statusCommentsRepo.getStatusCommentsLive(profileId)
    private val isStatusCommentsRequestLive = statusCommentsRepo.getRequestLive(profileId)
    /**
     * Fed from three places: the comment count from commentsObserver, the request flag from
     * fetchObserver, and setAsFetched from fetchPage.
     */
    private val emptyCommentsLive = IsEmptyPageLiveData()
    private val isVipLive = MutableLiveData<Boolean>()
    private val errorEvent = LiveEvent<TaborError>()
    private var updateListTimer: TimerFactory.Timer? = null

    /**
     * A missing profileInfo falls back to an empty name and status, the current time and non-VIP.
     */
    private val profileObserver = Observer<ProfileData> {
        userNameLive.value = it.profileInfo?.name ?: ""
        statusLive.value = it.profileInfo?.status ?: ""
        statusTimeLive.value = it.profileInfo?.statusTime ?: DateTime.now()
        isVipLive.value = it.profileInfo?.vip ?: false
    }
    /**
     * Status editing is enabled only while the comment list is empty.
     */
    private val commentsObserver = Observer<List<StatusCommentData>> {
        emptyCommentsLive.setCount(it.size)
        editStatusEnabledLive.value = it.isEmpty()
    }
    private val fetchObserver = Observer<Boolean> {
        emptyCommentsLive.setFetch(it)
    }
    /**
     * A non-Tabor throwable whose localizedMessage is null produces no error event.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable is TaborErrorException) {
            errorEvent.call(throwable.error)
        } else {
            throwable.localizedMessage?.let { localizedMessage ->
                errorEvent.call(TaborError.makeErrorWithString(localizedMessage))
            }
        }
    }

    /**
     * Both pages start at 0, so fetches before the view reports a range ask for page 0 twice.
     */
    private var lowerVisiblePage = 0
    private var upperVisiblePage = 0

    private var profileLive: LiveData<ProfileData> = profileRepo.getProfileLive(profileId)

    /**
     * There is no lifecycle owner here, so these observers stay attached until onCleared removes
     * them.
     */
    init {
        profileLive.observeForever(profileObserver)
        statusCommentsLive.observeForever(commentsObserver)
        isStatusCommentsRequestLive.observeForever(fetchObserver)

    }

    /**
     * When the repository returns false, the empty-page state is marked fetched directly rather
     * than through the request LiveData watched by fetchObserver.
     */
    private fun fetchPage(page: Int) {
        val fetched = statusCommentsRepo.fetchStatusComments(page, profileId)
        if (!fetched) {
            emptyCommentsLive.setAsFetched()
        }
    }

    /**
     * When lower equals upper, the same page is requested twice, and the repository's result
     * decides what happens to the duplicate.
     */
    private fun fetchVisiblePages() {
        fetchPage(lowerVisiblePage)
        fetchPage(upperVisiblePage)
    }

    fun getEditStatusEnabledLive() = editStatusEnabledLive
    fun getUserNameLive() = userNameLive
    fun getStatusLive() = statusLive
    fun getCommentsCountLive() = commentsCountLive
    fun getStatusTimeLive() = statusTimeLive
    fun getStatusCommentsLive() = statusCommentsLive
    fun isStatusCommentsRequestLive() = isStatusCommentsRequestLive
    fun getEmptyCommentsLive() = emptyCommentsLive
    fun isVipLive() = isVipLive
    fun getErrorEvent() = errorEvent
    fun getOwnerProfileId() = authRepo.curId
    fun isOwner() = authRepo.curId == profileId

    override fun onCleared() {
        super.onCleared()
        profileLive.removeObserver(profileObserver)
        statusCommentsLive.removeObserver(commentsObserver)
        isStatusCommentsRequestLive.removeObserver(fetchObserver)
    }

    fun onChangeVisiblePages(lower: Int, upper: Int) {
        lowerVisiblePage = lower
        upperVisiblePage = upper
        fetchVisiblePages()
    }

    fun onComplaintComment(data: StatusCommentData) {
        viewModelScope.launch(exceptionHandler) {
            // The profile must already be loaded here. Otherwise the !! throws inside the
            // coroutine, and exceptionHandler handles the exception.
            profileRepo.complaintCommentStatusUser(data.profileData.id, profileLive.value!!.profileInfo.statusId, data.id)
        }
    }

    fun onRemoveComment(commentId: Long, complaint: Boolean? = null) {
        statusCommentsRepo.removeComment(profileId, commentId, complaint)
    }

    fun onReplyComment(commentId: Long, message: String) {
        statusCommentsRepo.addReplyComment(commentId, authRepo.curId, profileId, message)
    }

    fun onSendComment(message: String) {
        statusCommentsRepo.addComment(authRepo.curId, profileId, message)
    }

    // Stickers are sent as a ":groupId_id:" message
    fun onReplySticker(commentId: Long, sticker: StickerData) {
        statusCommentsRepo.addReplyComment(commentId, authRepo.curId, profileId, ":${sticker.groupId}_${sticker.id}:")
    }

    /**
     * Uses the same sticker encoding as onReplySticker: groupId 3 and id 17 become ":3_17:",
     * posted as a top-level comment.
     */
    fun onSendSticker(sticker: StickerData) {
        statusCommentsRepo.addComment(authRepo.curId, profileId, ":${sticker.groupId}_${sticker.id}:")
    }

    fun onDeleteStatus() {
        // LiveData.value can only be set on the main thread, so both callbacks must be invoked
        // there.
        statusCommentsRepo.deleteStatus(profileId, object : StatusCommentsRepository.StatusCallback {
            override fun onSuccess() {
                statusLive.value = ""
            }

            override fun onFailure(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    fun onEditStatus(text: String) {
        statusCommentsRepo.editStatus(profileId, text, object : StatusCommentsRepository.StatusCallback {
            override fun onSuccess() {
                // The local status changes only on success. The next profile emission to
                // profileObserver overwrites it with the repository's value.
                statusLive.value = text
            }

            override fun onFailure(error: TaborError) {
                errorEvent.value = error
            }
        })
    }

    fun onResume() {
        // Stopping the old timer first keeps repeated onResume calls from stacking timers.
        updateListTimer?.stop()
        updateListTimer = timerFactory.start(60000L, false) {
            // Ticks refetch only while some observer of the comment list is active.
            if (statusCommentsLive.hasActiveObservers()) {
                fetchVisiblePages()
            }
        }
        profileRepo.fetchProfile(profileId, false, false)
        fetchVisiblePages()
    }

    fun onPause() {
        updateListTimer?.stop()
        // Clearing the field makes a later stop call from onPause or onResume a no-op.
        updateListTimer = null
    }

    fun onLastItemVisible() {
        // With upperVisiblePage 2, this requests page 3. The stored range is unchanged, so timer
        // refreshes skip page 3 until onChangeVisiblePages reports it.
        fetchPage(upperVisiblePage + 1)
    }
}
