/*
 * Backs the user profile screen for one profile id: it loads that profile together with its latest
 * posts, gift availability and passed tests, and it runs user actions such as friendship, ignore,
 * complaint, conversation and heart requests. Each load or action sets isFetchInProgressLive to
 * true and later back to false, and an observer combines that value with three in-progress flags
 * into showProgressEvent. Results reach the screen through LiveData and event fields, and most
 * failures go through errorEvent. A connectivity listener reloads everything when the connection
 * returns. onCleared, which release also calls, detaches that listener and the progress observer.
 */
package ru.dalmenix.search2.activities.userprofile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.data.tests.TestData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.FriendsRepository
import ru.dalmenix.search2.repositories.HeartsRepository
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.dao.ComplaintReason
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.StatusCommentsRepository
import ru.dalmenix.search2.repositories.StoreRepository
import ru.dalmenix.search2.repositories.TestsRepository
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator
import kotlin.math.min

class UserProfileViewModel(application: Application, private val profileId: Long) : AndroidViewModel(application) {

    private val mTestsRepo: TestsRepository by ServiceDelegate(TestsRepository::class.java)
    private val mStoreRepo: StoreRepository by ServiceDelegate(StoreRepository::class.java)
    private val mFriendsRepo: FriendsRepository by ServiceDelegate(FriendsRepository::class.java)
    /**
     * Internal so that ProfileFilterCollector can read the current user id from it.
     */
    internal val mAuthRepository: AuthorizationRepository = ServiceLocator.getService(AuthorizationRepository::class.java)
    private val mProfileRepository: ProfilesRepository = ServiceLocator.getService(ProfilesRepository::class.java)
    private val mFeedsRepository: FeedsRepository = ServiceLocator.getService(FeedsRepository::class.java)
    private val mStatusCommentsRepository: StatusCommentsRepository = ServiceLocator.getService(StatusCommentsRepository::class.java)
    private val mHeartsRepo: HeartsRepository by ServiceDelegate(HeartsRepository::class.java)
    private val mConnectivityService: ConnectivityService by ServiceDelegate(ConnectivityService::class.java)
    private val metricaRepository: MetricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Set only after a bought-items answer arrives, so proceedGiveGiftClick does nothing until
     * then.
     */
    private var mFetchedGiftsToGift = false
    /**
     * True when the bought-items answer reported a count above zero; it makes a gift click open
     * gift selection instead of the store.
     */
    private var mHasGiftsToGift = false
    /**
     * These three flags mark loads that are still running. mProgressObserver ORs them with each
     * new progress value, so one finished request cannot hide the progress of another.
     */
    private var mIsBoughtItemsInProgress = false
    private var mIsFeedsFetchInProgress = false
    private var mIsPassedTestsInProgress = false

    /**
     * Holds the count from the last successful passed-tests answer and stays 0 until one arrives.
     */
    var passedTestsCount = 0
        private set

    /**
     * Compared once, at construction. Owner profiles post an open-owner metric and skip the
     * bought-items load in fetchAll.
     */
    val isOwnerProfile = mAuthRepository.curId == profileId

    /**
     * The fetch callbacks below ignore the returned data, so profile content reaches the screen
     * through this LiveData from the repository.
     */
    val profileDataLive = mProfileRepository.profileLiveData(profileId)
    /**
     * True while onConversationRequest waits for the limit check.
     */
    val isConversationRequestLive = MutableLiveData<Boolean>()
    val ownerProfileDataLive = mProfileRepository.profileLiveData(mAuthRepository.curId)
    val showProgressEvent = MutableLiveData<Boolean>()

    /**
     * Recomputed for each profile value; it stays false until a profile with a nonzero id and a
     * non-empty name arrives.
     */
    val isScreenVisibleLive: LiveData<Boolean> = profileDataLive.map { screenVisibleTransformation(it) }

    val errorEvent = LiveEvent<TaborError>()
    val notifyEvent = LiveEvent<TaborError>()
    val openGiftSelectEvent = LiveEvent<Void>()
    val openStoreEvent = LiveEvent<Void>()
    val showTestsEvent = LiveEvent<Int>()
    val openCreateHeartOffer = LiveEvent<Void>()
    val openHeartOffered = LiveEvent<Void>()
    val showYouHaveNoPhotosDialogEvent = LiveEvent<Void>()
    val showErrorDialogEvent = LiveEvent<String>()
    val showHintDialogEvent = LiveEvent<String>()
    val lastFeedsLive = MutableLiveData<List<FeedListData>>()
    val friendshipRequestEvent = LiveEvent<Unit>()
    val openMessagesEvent = LiveEvent<Void>()
    val openWithoutPhotoLimitEvent = LiveEvent<Int>()
    val openWithPhotoLimitEvent = LiveEvent<Int>()
    val openUnreadMessagesLimitEvent = LiveEvent<Void>()
    val openVipLimitEvent = LiveEvent<VipLimit>()
    val openBlankPhotoLimitEvent = LiveEvent<VipLimit>()
    val openMaleLimitEvent = LiveEvent<Void>()
    val openSympathyLimitEvent = LiveEvent<Void>()
    val openWithVipLimitEvent = LiveEvent<Int>()
    val openViolatorLimitEvent = LiveEvent<Void>()

    // Photo count of the current user's profile, taken from profile updates
    val ownerRemotePhotosAmount = PhotosAmountFlow(ProfileFilterFlow(mProfileRepository.profileFlow, this))
        .distinctUntilChanged()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * The progress signal shared by every load and action. Each one writes true when it starts and
     * false when it ends, and mProgressObserver turns every write into showProgressEvent.
     */
    private val isFetchInProgressLive = MutableLiveData<Boolean>()
    private val mProgressObserver = Observer<Boolean> {
        // Example: the posts load finishes and writes false while passed tests are still loading;
        // the observer still posts true because mIsPassedTestsInProgress is set.
        showProgressEvent.value = it || mIsBoughtItemsInProgress || mIsFeedsFetchInProgress || mIsPassedTestsInProgress
    }

    /**
     * Reloads everything when connectivity returns and does nothing on a disconnect.
     */
    private val mConnectivityListener = ConnectivityService.OnStateChangeListener { isConnected ->
        if (isConnected)
            fetchAll()
    }

    /**
     * Installed on the ignore and complaint coroutines, which have no catch of their own, so their
     * failures reach errorEvent through it.
     */
    private val exceptionHandler = ViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * observeForever has no lifecycle owner, so onCleared must remove this observer and unregister
     * the connectivity listener.
     */
    init {
        if (isOwnerProfile)
            metricaRepository.postOpenOwnerProfile()

        isFetchInProgressLive.observeForever(mProgressObserver)
        mConnectivityService.registerListener(mConnectivityListener)
    }

    /**
     * Starts the profile, latest-posts, bought-items and passed-tests loads together; bought items
     * load only for other users' profiles. Each load clears progress on its own, and the observer
     * keeps the indicator on while any flagged load is still running.
     */
    private fun fetchAll() {
        // This request does not set progress to true itself; its callbacks only clear it and
        // report errors.
        mProfileRepository.fetchProfile(profileId, true, isOwnerProfile, callback = object : ProfilesRepository.ProfileRequestCallback {
            override fun onSuccess(data: ProfileData) {
                isFetchInProgressLive.value = false
            }

            override fun onError(error: TaborError) {
                isFetchInProgressLive.value = false
                errorEvent.value = error
            }
        })

        mIsFeedsFetchInProgress = true
        isFetchInProgressLive.value = true

        viewModelScope.launch {
            try {
                val feeds = mFeedsRepository.loadFeedForPost(profileId)
                // Keeps at most the first two posts. With 5 posts the slice is 0 until 2, with 1
                // post it is 0 until 1, and with none the list is empty.
                lastFeedsLive.value = feeds.slice(0 until min(2, feeds.size))
            } catch (e: TaborErrorException) {
            }
            // Reached after a success and after a TaborErrorException alike, so the flag is
            // cleared in both cases; that error is not reported.
            mIsFeedsFetchInProgress = false
            isFetchInProgressLive.value = false
        }
        if (!isOwnerProfile)
            getBoughtItemsCount()

        fetchPassedTests()
    }

    /**
     * Resets mFetchedGiftsToGift first, so gift clicks are ignored until this answer arrives.
     */
    private fun getBoughtItemsCount() {

        mFetchedGiftsToGift = false
        mIsBoughtItemsInProgress = true
        isFetchInProgressLive.value = true

        mStoreRepo.loadBoughtShopItems(callback = object : StoreRepository.BoughtItemsCallback {
            override fun onItems(items: ArrayList<ShopItemData>, count: Int, page: Int) {

                mIsBoughtItemsInProgress = false
                // The count decides, not the item list: a count of 3 enables gift selection, and a
                // count of 0 sends the user to the store.
                mHasGiftsToGift = count > 0
                mFetchedGiftsToGift = true
                isFetchInProgressLive.value = false

            }

            override fun onError(error: TaborError?) {

                mIsBoughtItemsInProgress = false
                isFetchInProgressLive.value = false
                // A null error clears progress without raising errorEvent.
                error?.let { errorEvent.value = it }
            }
        })

    }

    internal fun screenVisibleTransformation(profileData: ProfileData?): Boolean {
        // Example: an id of 0, or a null or empty name, gives false, so the screen stays hidden
        // until real data arrives.
        return profileData != null && profileData.id != 0L && profileData.profileInfo.name?.isNotEmpty() == true
    }

    fun fetchProfileData() {
        fetchAll()
    }

    /**
     * Any exception becomes an errorEvent: a TaborErrorException keeps its own error, and any
     * other exception is wrapped from its message. The finally block clears progress in every
     * case.
     */
    fun onAddToFriend() {
        viewModelScope.launch {
            isFetchInProgressLive.value = true
            try {
                mProfileRepository.sendFriendshipRequest(profileId)
                friendshipRequestEvent.call()
            } catch (e: Exception) {
                if (e is TaborErrorException) {
                    errorEvent.value = e.error
                } else {
                    errorEvent.value = TaborError.makeErrorWithString(e.message)
                }
            } finally {
                isFetchInProgressLive.value = false
            }
        }
    }

    /**
     * Has no catch: the finally block clears progress, then the failure goes to exceptionHandler.
     */
    fun onAddToIgnore() {
        viewModelScope.launch(exceptionHandler) {
            isFetchInProgressLive.value = true
            try {
                mProfileRepository.ignoreProfile(profileId)
            } finally {
                isFetchInProgressLive.value = false
            }
        }
    }

    /**
     * The complaint is sent before the ignore, so if it throws, the ignore is skipped.
     */
    fun onAddToIgnoreWithComplaint(reason: UserComplaintReason, comment: String?) {
        viewModelScope.launch(exceptionHandler) {
            isFetchInProgressLive.value = true
            try {
                // The reason is mapped by enum name, so valueOf throws when ComplaintReason has no
                // constant with that name; a null comment is sent as an empty string.
                mProfileRepository.complainAboutUser(profileId, ComplaintReason.valueOf(reason.name), comment.orEmpty())
                mProfileRepository.ignoreProfile(profileId)
            } finally {
                isFetchInProgressLive.value = false
            }
        }
    }

    /**
     * Uses the same error handling as onAddToFriend, here for cancelling a sent friendship
     * request.
     */
    fun onCancelFriendshipRequest() = viewModelScope.launch {
        isFetchInProgressLive.value = true
        try {
            mFriendsRepo.cancelRequest(profileId)
        } catch (e: Exception) {
            if (e is TaborErrorException) {
                errorEvent.value = e.error
            } else {
                errorEvent.value = TaborError.makeErrorWithString(e.message)
            }
        } finally {
            isFetchInProgressLive.value = false
        }
    }

    /** Lets an owning model clear this one when it is cleared itself. */
    fun release() = onCleared()

    /**
     * Undoes the registrations made in init; because release also calls this, it can run more than
     * once.
     */
    override fun onCleared() {
        isFetchInProgressLive.removeObserver(mProgressObserver)
        mConnectivityService.unregisterListener(mConnectivityListener)
    }

    /**
     * Works like onAddToIgnoreWithComplaint but without the ignore step.
     */
    fun onComplaint(reason: UserComplaintReason, comment: String?)  {
        viewModelScope.launch(exceptionHandler) {
            isFetchInProgressLive.value = true
            try {
                mProfileRepository.complainAboutUser(profileId, ComplaintReason.valueOf(reason.name), comment.orEmpty())
            } finally {
                isFetchInProgressLive.value = false
            }
        }
    }

    fun onConversationRequest() {
        isConversationRequestLive.value = true
        // The moderator id comes from a string resource, and it opens messages directly with no
        // limit check; toLong throws if the resource is not a number.
        if (profileId == getApplication<Application>().getString(R.string.faq_moderator_id).toLong()) {
            openMessagesEvent.call()
            return
        }
        // Each limit opens its own screen; the answer or a failure resets the request flag.
        viewModelScope.launch {
            try {
                // Each ProfileLimit case maps to its own event. VipLimit data is copied into this
                // model's VipLimit, and the max-count limits post their max through postValue.
                when (val limit = mProfileRepository.checkLimits(profileId)) {
                    ProfilesRepository.ProfileLimit.BlankPhotoLimit -> openBlankPhotoLimitEvent.call()
                    ProfilesRepository.ProfileLimit.MaleLimit -> openMaleLimitEvent.call()
                    ProfilesRepository.ProfileLimit.MoreUnreadMessagesLimit -> openUnreadMessagesLimitEvent.call()
                    ProfilesRepository.ProfileLimit.NoLimits -> openMessagesEvent.call()
                    ProfilesRepository.ProfileLimit.SympathyLimit -> openSympathyLimitEvent.call()
                    ProfilesRepository.ProfileLimit.ViolatorLimit -> openViolatorLimitEvent.call()
                    is ProfilesRepository.ProfileLimit.VipLimit ->
                        openVipLimitEvent.value = VipLimit(limit.gender, limit.hasPhotos, limit.ageRange, limit.country)
                    is ProfilesRepository.ProfileLimit.WithPhotoLimit -> openWithPhotoLimitEvent.postValue(limit.max)
                    is ProfilesRepository.ProfileLimit.WithVipLimit -> openWithVipLimitEvent.postValue(limit.max)
                    is ProfilesRepository.ProfileLimit.WithoutPhotoLimit -> openWithoutPhotoLimitEvent.postValue(limit.max)
                }
                isConversationRequestLive.value = false
            } catch (e: TaborErrorException) {
                isConversationRequestLive.value = false
                errorEvent.value = e.error
            }
        }
    }

    /**
     * Uses the same error handling as onAddToFriend, here for removing a friendship.
     */
    fun onRemoveFriendship() = viewModelScope.launch {
        isFetchInProgressLive.value = true
        try {
            mFriendsRepo.removeFriendship(profileId)
        } catch (e: Exception) {
            if (e is TaborErrorException) {
                errorEvent.value = e.error
            } else {
                errorEvent.value = TaborError.makeErrorWithString(e.message)
            }
        } finally {
            isFetchInProgressLive.value = false
        }
    }

    /**
     * Uses the same error handling as onAddToFriend, here for taking the profile off the ignore
     * list.
     */
    fun onRemoveFromIgnore() = viewModelScope.launch {
        isFetchInProgressLive.value = true
        try {
            mFriendsRepo.cancelIgnored(profileId)
        } catch (e: Exception) {
            if (e is TaborErrorException) {
                errorEvent.value = e.error
            } else {
                errorEvent.value = TaborError.makeErrorWithString(e.message)
            }
        } finally {
            isFetchInProgressLive.value = false
        }
    }

    fun onSetupStatus(text: String) {
        isFetchInProgressLive.value = true
        // Sets the status for profileId; either answer clears progress, and a failure also goes to
        // errorEvent.
        mStatusCommentsRepository.updateStatus(profileId, text, object : StatusCommentsRepository.StatusListener {
            override fun onFailure(error: TaborError) {
                isFetchInProgressLive.value = false
                errorEvent.value = error

            }

            override fun onSuccess() {
                isFetchInProgressLive.value = false
            }

        })
    }

    fun proceedGiveGiftClick() {
        // Does nothing until a bought-items answer has arrived, and on owner profiles that answer
        // is never requested.
        if (mFetchedGiftsToGift)
            if (mHasGiftsToGift)
                openGiftSelectEvent.call()
            else
                openStoreEvent.call()
    }

    fun setDislikeForPost(postId: Long) {
        mFeedsRepository.dislikePost(postId, object : FeedsRepository.DislikeCallback {
            override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
                // Edits the matching post object in place. A post outside the shown list is left
                // alone, but the list is still posted again.
                lastFeedsLive.value?.find { it.post.id == postId }?.post?.let {
                    it.isLikedByMe = feedLikesStatus.isLikedByMe
                    it.isDislikedByMe = feedLikesStatus.isDislikedByMe
                    it.rating = feedLikesStatus.post.rating
                }

                // Posting the same list again is what tells observers about the in-place edit.
                lastFeedsLive.postValue(lastFeedsLive.value)

            }

            override fun onError(error: TaborError) {
                notifyEvent.value = error
            }
        })
    }

    /**
     * Mirrors setDislikeForPost for likes; failures go to notifyEvent, not errorEvent.
     */
    fun setLikeForPost(postId: Long) {
        mFeedsRepository.likePost(postId, object : FeedsRepository.LikeCallback {
            override fun onSuccess(postId: Long, feedLikesStatus: FeedLikesStatus) {
                lastFeedsLive.value?.find { it.post.id == postId }?.post?.let {
                    it.isLikedByMe = feedLikesStatus.isLikedByMe
                    it.isDislikedByMe = feedLikesStatus.isDislikedByMe
                    it.rating = feedLikesStatus.post.rating
                }

                lastFeedsLive.postValue(lastFeedsLive.value)

            }

            override fun onError(error: TaborError) {
                notifyEvent.value = error
            }
        })
    }

    fun tryToCreateHeartOffer() {
        viewModelScope.launch {
            try {
                // Each possibility result opens its own screen or dialog, and a message result
                // shows its text as a hint.
                when (val result = mHeartsRepo.checkHeartPossibility(profileId)) {
                    OfferHeartRepository.HeartPossibilityResult.SuccessResult -> openCreateHeartOffer.call()
                    OfferHeartRepository.HeartPossibilityResult.ForbiddenResult -> showYouHaveNoPhotosDialogEvent.call()
                    is OfferHeartRepository.HeartPossibilityResult.HeartPossibilityMessage -> showHintDialogEvent.value = result.message
                    OfferHeartRepository.HeartPossibilityResult.UnavailableResult -> openHeartOffered.call()
                }
            } catch (e: TaborErrorException) {
                // Errors without a known code show their first text.
                showErrorDialogEvent.value = e.message
            }
        }
    }

    fun updateProfile() {
        // Forces a fresh profile fetch. Unlike fetchAll, it reloads bought items even on the
        // owner's profile and skips the posts load.
        mProfileRepository.fetchProfile(profileId, true, isOwnerProfile, force = true, callback = object : ProfilesRepository.ProfileRequestCallback {
            override fun onSuccess(data: ProfileData) {
                isFetchInProgressLive.value = false
            }

            override fun onError(error: TaborError) {
                isFetchInProgressLive.value = false
                errorEvent.value = error
            }
        })
        getBoughtItemsCount()

        fetchPassedTests()
    }

    /**
     * Reads through the cache without a forced reload. passedTestsCount is updated even for zero,
     * but showTestsEvent fires only for a count above zero.
     */
    private fun fetchPassedTests() {
        mIsPassedTestsInProgress = true
        isFetchInProgressLive.value = true

        mTestsRepo.fetchUserPassedTests(profileId, force = false, useCache = true, callback = object : TestsRepository.FetchUserPassedTestsCallback {
            override fun onSuccess(items: List<TestData>, count: Int, page: Int) {
                mIsPassedTestsInProgress = false
                passedTestsCount = count
                if (count > 0)
                    showTestsEvent.value = count
                isFetchInProgressLive.value = false

            }

            override fun onFailure(error: TaborError) {
                mIsPassedTestsInProgress = false
                isFetchInProgressLive.value = false
                errorEvent.value = error

            }
        })
    }

    /**
     * Screen-side copy of the repository's VipLimit data, carried by openVipLimitEvent.
     */
    data class VipLimit(val gender: Gender, val hasPhotos: Boolean, val ageRange: IntRange, val country: Country)
}
