/*
 * Holds the state behind a photo screen and its paged comments. The photo and comment streams from
 * the photo repository are relayed through mediator LiveData, and user actions become repository
 * calls. Callers set profileId, photoId, albumId and password before onCreated, because the ident
 * used to register both sources is built from them at that moment. Most actions raise their own
 * busy flag, which a callback or finally block clears, and failures go to errorEvent. The
 * signed-in user's profile is observed from construction until onCleared.
 */
package ru.dalmenix.search2.activities.photoviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import kotlinx.coroutines.launch
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dao.AlbumPhotoComplaintReason
import ru.dalmenix.search2.dao.PhotoComplaintReason
import ru.dalmenix.search2.dao.UserComplaintReason
import ru.dalmenix.search2.data.PhotoCommentData
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class PhotoCommentListViewModel : ViewModel() {

    /**
     * Page bounds last reported by onChangeVisiblePages. fetchVisiblePages refetches both, and
     * onLastItemVisible asks for the page after the upper one.
     */
    private var mLowerVisiblePage: Int = 0
    private var mUpperVisiblePage: Int = 0

    internal val mPhotoRepository: PhotoRepository by ServiceDelegate(PhotoRepository::class.java)
    internal val mProfilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val mAuthRepository: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * These are read each time mIdent is built. Changing them after onCreated changes fetch and
     * action targets, but not the LiveData sources already registered.
     */
    var profileId: Long = 0
    var photoId: Long = 0
    var albumId: Long = 0
    /**
     * Passed only to fetchPhoto when the photo has to be reloaded.
     */
    var password: String? = null

    /**
     * Shared by every coroutine action. It reports failures through errorEvent, so those actions
     * need no catch block of their own.
     */
    private val exceptionHandler = PhotoCommentListExceptionHandler(this)

    /**
     * The current upstream sources are kept so that a repeated register call can remove the old
     * one from its mediator before adding the new one.
     */
    private var mPhotoCommentsDataSource: LiveData<PagedList<PhotoCommentData>>? = null
    private var mPhotoDataSource: LiveData<PhotoData>? = null
    private var mOwnerProfileData: LiveData<ProfileData>? = null

    /**
     * Set only by ownerProfileUpdateVipBalanceObserver from the signed-in user's profile.
     */
    private val isVipLive: MutableLiveData<Boolean> = MutableLiveData()
    val balanceLive = MutableLiveData<Int>()

    val photoDataLive = MediatorLiveData<PhotoData>()
    val photoCommentsPaged = MediatorLiveData<PagedList<PhotoCommentData>>()
    val photoCommentsFetchingLive = MutableLiveData<Boolean>()
    val photoVotePostingLive = MutableLiveData<Boolean>()
    val photoCommentProcessingLive = MutableLiveData<Boolean>()
    val photoBlockingLive = MutableLiveData<Boolean>()
    val photoBlockChangedLive = MutableLiveData<Boolean>()
    val photoTitleChangingLive = MutableLiveData<Boolean>()
    val photoRotationLive = MutableLiveData<Boolean>()
    val photoDeletingLive = MutableLiveData<Boolean>()
    val photoPrimaryProcessLive = MutableLiveData<Boolean>()
    val photoComplaintProcessLive = MutableLiveData<Boolean>()

    val postingCompleteEvent = LiveEvent<Void>()

    /**
     * Maps the owner's profile to the VIP flag and balance, falling back to false and 0 when
     * profileInfo is missing.
     */
    private val ownerProfileUpdateVipBalanceObserver = Observer<ProfileData> {
        isVipLive.value = it.profileInfo?.vip ?: false
        balanceLive.value = it.profileInfo?.balance ?: 0
    }

    val rotationCompleteEvent = LiveEvent<Void>()
    val ignoredEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

    /**
     * Built afresh on every read, so it always reflects the current id fields.
     */
    private val mIdent: PhotoRepository.PhotoIdent
        get() = PhotoRepository.PhotoIdent(profileId, photoId, albumId)

    /**
     * observeForever has no lifecycle owner, so onCleared must remove this observer.
     */
    init {
        mOwnerProfileData = mProfilesRepository.getProfileLive(mAuthRepository.curId)
        mOwnerProfileData?.observeForever(ownerProfileUpdateVipBalanceObserver)

        mProfilesRepository.fetchProfile(mAuthRepository.curId, false, true)
    }

    fun getOwnerProfileId() = mAuthRepository.curId

    fun isOwner(): Boolean = mAuthRepository.curId == profileId

    fun isVipLive(): MutableLiveData<Boolean> {
        return isVipLive
    }

    /**
     * Asks the repository for one comment page and raises the fetching flag only when that call
     * returns true. It does nothing when the loaded photo reports zero comments or when photoId is
     * 0. For example, with photoDataLive unset and photoId 42, page 3 is requested.
     */
    private fun fetchPage(page: Int) {
        photoDataLive.value?.let {
            // When photoInfo is null this comparison is false, and fetching goes on.
            if (it.photoInfo?.commentsCount == 0) {
                return
            }
        }

        if (mIdent.photoId != 0L) {
            if (mPhotoRepository.fetchPhotoCommentsPage(
                    page,
                    mIdent,
                    FetchingCallback()
                )
            ) {
                photoCommentsFetchingLive.value = true
            }
        }
    }

    /**
     * When lower and upper are equal, the same page is requested twice.
     */
    private fun fetchVisiblePages() {
        fetchPage(mLowerVisiblePage)
        fetchPage(mUpperVisiblePage)
    }

    fun appeal(text: String) {
        viewModelScope.launch(exceptionHandler) {
            mPhotoRepository.appeal(photoId, albumId, text)
        }
    }

    /**
     * finally clears the complaint flag whether the ignore call returns or throws, and a thrown
     * exception then reaches exceptionHandler. ignoredEvent fires only on success.
     */
    fun onAddToIgnoreUser() {
        viewModelScope.launch(exceptionHandler) {
            photoComplaintProcessLive.value = true
            try {
                mProfilesRepository.ignoreProfile(profileId)
                ignoredEvent.call()
            } finally {
                photoComplaintProcessLive.value = false
            }
        }
    }

    /**
     * The complaint is sent before the ignore. If the complaint throws, the profile is not ignored
     * and ignoredEvent is not raised.
     */
    fun onAddToIgnoreWithComplaintUser(reason: UserComplaintReason, comment: String?) {
        viewModelScope.launch(exceptionHandler) {
            photoComplaintProcessLive.value = true

            try {
                mProfilesRepository.complaintUser(profileId, reason, comment)
                mProfilesRepository.ignoreProfile(profileId)
                ignoredEvent.call()
            } finally {
                photoComplaintProcessLive.value = false
            }
        }
    }

    /**
     * Must run after the id fields are set, because both sources are requested with the current
     * mIdent. Calling it again swaps the old sources out.
     */
    fun onCreated() {
        registerPhotoDataSource()
        registerPhotoCommentsSource()
    }

    private fun registerPhotoCommentsSource() {
        mPhotoCommentsDataSource?.let {
            photoCommentsPaged.removeSource(it)
        }

        mPhotoCommentsDataSource = mPhotoRepository.getPhotoCommentsPaged(mIdent)

        // The mediator forwards each paged list unchanged as it arrives.
        photoCommentsPaged.addSource(mPhotoCommentsDataSource!!) {
            photoCommentsPaged.setValue(it)
        }
    }

    private fun registerPhotoDataSource() {
        mPhotoDataSource?.let {
            photoDataLive.removeSource(it)
        }

        mPhotoDataSource = mPhotoRepository.getPhotoDataLive(mIdent)

        photoDataLive.addSource(mPhotoDataSource!!) {
            // An equal photo is only re-emitted when its info has changed
            if (photoDataLive.value == it) {
                if (photoDataLive.value?.photoInfo != it.photoInfo) {
                    photoDataLive.setValue(it)
                }
            } else {
                photoDataLive.setValue(it)
            }

            // A photo with a nonzero id but an empty photo field triggers a fetch using the
            // current id fields and password. With id 0, no fetch is made.
            if (it?.photoInfo?.photo?.isEmpty() == true && it.id != 0L) {
                mPhotoRepository.fetchPhoto(PhotoRepository.PhotoIdent(profileId, photoId, albumId), password)
            }
        }
    }

    fun onFirstItemVisible() {
        fetchPage(0)
    }

    /**
     * Requests the page after the last known upper bound. With visible pages 2 to 4, page 5 is
     * fetched.
     */
    fun onLastItemVisible() {
        fetchPage(mUpperVisiblePage + 1)
    }

    /**
     * Stores the new bounds first, since fetchVisiblePages reads them.
     */
    fun onChangeVisiblePages(lower: Int, upper: Int) {
        mLowerVisiblePage = lower
        mUpperVisiblePage = upper

        fetchVisiblePages()
    }

    /**
     * Refetches the photo only when wasLoaded is explicitly false; a null photoInfo skips that
     * step. Comment pages are refreshed in either case.
     */
    fun onRefreshPhoto() {
        photoDataLive.value?.let {
            if (it.photoInfo?.wasLoaded == false) {
                mPhotoRepository.fetchPhoto(PhotoRepository.PhotoIdent(profileId, photoId, albumId), password)
            }
        }

        fetchVisiblePages()
    }

    /**
     * Does nothing until photoDataLive has a value. Otherwise the rotation flag stays raised until
     * RotationCallback clears it.
     */
    fun onRotateLeftPhoto() {
        photoDataLive.value?.let {
            photoRotationLive.value = true
            mPhotoRepository.rotatePhotoLeft(it, RotationCallback())
        }
    }

    fun onRotateRightPhoto() {
        photoDataLive.value?.let {
            photoRotationLive.value = true
            mPhotoRepository.rotatePhotoRight(it, RotationCallback())
        }
    }

    /**
     * Like rotation, this is skipped when no photo has been loaded yet.
     */
    fun onEditTitle(newTitle: String) {
        photoDataLive.value?.let {
            photoTitleChangingLive.value = true
            mPhotoRepository.changePhotoTitle(it, newTitle, TitleChangingCallback())
        }
    }

    /**
     * answerId defaults to 0 and is passed through unchanged.
     */
    fun onSendMessage(message: String, answerId: Long = 0) {
        photoCommentProcessingLive.value = true

        mPhotoRepository.sendPhotoComment(
            mAuthRepository.curId,
            profileId,
            photoId,
            albumId,
            message,
            answerId,
            CommentPostingCallback()
        )
    }

    /**
     * The photo and album ids come from the comment's own photo data, and only profileId comes
     * from this view model. No busy flag is raised here, although CommentRemovingCallback clears
     * photoCommentProcessingLive.
     */
    fun onRemove(photoCommentData: PhotoCommentData, complaint: Boolean? = null) {
        val photoData = photoCommentData.photoData
        mPhotoRepository.removePhotoComment(
            profileId,
            photoData.id,
            photoData.photoAlbumData.id,
            photoCommentData.id,
            complaint,
            CommentRemovingCallback()
        )
    }

    /**
     * The anonymous callback clears the flag on both outcomes and reports the error only on
     * failure.
     */
    fun onPrimaryPhoto() {
        photoDataLive.value?.let {
            photoPrimaryProcessLive.value = true

            mPhotoRepository.setPhotoPrimary(it, object : PhotoRepository.PhotoPrimaryCallback {
                override fun onSuccess() {
                    photoPrimaryProcessLive.value = false
                }

                override fun onFailure(error: TaborError) {
                    photoPrimaryProcessLive.value = false
                    errorEvent.call(error)
                }
            })
        }
    }

    /**
     * This overload sends only the photo id, while the album overload below passes the whole
     * PhotoData.
     */
    fun onComplaint(reason: PhotoComplaintReason, comment: String?) {
        photoDataLive.value?.let {
            photoComplaintProcessLive.value = true

            mPhotoRepository.complaintPhoto(it.id, reason, comment, object : PhotoRepository.PhotoComplaintCallback {
                override fun onSuccess() {
                    photoComplaintProcessLive.value = false
                }

                override fun onFailure(error: TaborError) {
                    photoComplaintProcessLive.value = false
                    errorEvent.call(error)
                }
            })
        }
    }

    fun onComplaint(reason: AlbumPhotoComplaintReason, comment: String?) {
        photoDataLive.value?.let {
            photoComplaintProcessLive.value = true

            mPhotoRepository.complaintAlbumPhoto(it, reason, comment, object : PhotoRepository.PhotoComplaintCallback {
                override fun onSuccess() {
                    photoComplaintProcessLive.value = false
                }

                override fun onFailure(error: TaborError) {
                    photoComplaintProcessLive.value = false
                    errorEvent.call(error)
                }
            })
        }
    }

    /**
     * Chooses the album or plain complaint call from isInAlbum, then hides the comment. If the
     * complaint throws, hideComment is skipped and the error goes to exceptionHandler.
     */
    fun onComplaintComment(data: PhotoCommentData) {
        viewModelScope.launch(exceptionHandler) {
            val photoData = data.photoData
            if (photoData.isInAlbum) {
                mProfilesRepository.complaintCommentAlbumPhoto(data.profileData.id, photoData.id, data.id)
            } else {
                mProfilesRepository.complaintCommentPhoto(data.profileData.id, photoData.id, data.id)
            }

            mPhotoRepository.hideComment(data)
        }
    }

    /**
     * Complains about the viewed profile without ignoring it, and clears the flag in finally.
     */
    fun onComplaintUser(reason: UserComplaintReason, comment: String?) {
        viewModelScope.launch(exceptionHandler) {
            photoComplaintProcessLive.value = true

            try {
                mProfilesRepository.complaintUser(profileId, reason, comment)
            } finally {
                photoComplaintProcessLive.value = false
            }
        }
    }

    /**
     * The vote value is passed as is, and VotePostingCallback clears the flag.
     */
    fun onSetPhotoLike(vote: Int) {
        photoVotePostingLive.value = true
        mPhotoRepository.votePhoto(profileId, photoId, albumId, vote, VotePostingCallback())
    }

    /**
     * Blocking and unblocking share photoBlockingLive and BlockingCallback.
     */
    fun onBlockComments() {
        photoDataLive.value?.let {
            photoBlockingLive.value = true
            mPhotoRepository.blockComments(it, BlockingCallback())
        }
    }

    fun onUnBlockComments() {
        photoDataLive.value?.let {
            photoBlockingLive.value = true
            mPhotoRepository.unBlockComments(it, BlockingCallback())
        }
    }

    /**
     * Uses the same posting path and callback as onSendMessage, so success also fires
     * postingCompleteEvent.
     */
    fun onSendSticker(sticker: StickerData, answerId: Long = 0) {
        photoCommentProcessingLive.value = true

        // A sticker is sent as a comment of the form ":groupId_id:"
        mPhotoRepository.sendPhotoComment(
            mAuthRepository.curId,
            profileId,
            photoId,
            albumId,
            ":" + sticker.groupId + "_" + sticker.id + ":",
            answerId,
            CommentPostingCallback()
        )
    }

    /**
     * Removes the observer added in init. Its lambda uses this view model's LiveData, so leaving
     * it registered would keep the view model reachable from the profile LiveData.
     */
    override fun onCleared() {
        super.onCleared()

        mOwnerProfileData?.removeObserver(ownerProfileUpdateVipBalanceObserver)
    }

    /**
     * Clears the fetching flag on both outcomes. Unlike the other callbacks, it does not report
     * the error.
     */
    private inner class FetchingCallback : PhotoRepository.PhotoCommentsCallback {
        override fun onSuccess() {
            photoCommentsFetchingLive.value = false
        }

        override fun onFailure(error: TaborError) {
            photoCommentsFetchingLive.value = false
        }
    }

    private inner class VotePostingCallback : PhotoRepository.PhotoVotePostingCallback {
        override fun onSuccess() {
            photoVotePostingLive.value = false
        }

        override fun onFailure(error: TaborError) {
            photoVotePostingLive.value = false
            errorEvent.call(error)
        }
    }

    /**
     * Success fires postingCompleteEvent for both text and sticker comments.
     */
    private inner class CommentPostingCallback : PhotoRepository.PhotoCommentPostingCallback {
        override fun onSuccess() {
            photoCommentProcessingLive.value = false
            postingCompleteEvent.call()
        }

        override fun onFailure(error: TaborError) {
            photoCommentProcessingLive.value = false
            errorEvent.call(error)
        }
    }

    private inner class CommentRemovingCallback : PhotoRepository.PhotoCommentRemovingCallback {
        override fun onSuccess() {
            photoCommentProcessingLive.value = false
        }

        override fun onFailure(error: TaborError) {
            photoCommentProcessingLive.value = false
            errorEvent.call(error)
        }
    }

    /**
     * Success also fires rotationCompleteEvent.
     */
    private inner class RotationCallback : PhotoRepository.PhotoRotationCallback {
        override fun onSuccess() {
            photoRotationLive.value = false
            rotationCompleteEvent.call()
        }

        override fun onFailure(error: TaborError) {
            photoRotationLive.value = false
            errorEvent.call(error)
        }
    }

    private inner class TitleChangingCallback : PhotoRepository.PhotoTitleChangingCallback {
        override fun onSuccess() {
            photoTitleChangingLive.value = false
        }

        override fun onFailure(error: TaborError) {
            photoTitleChangingLive.value = false
            errorEvent.call(error)
        }
    }

    /**
     * On success, publishes the commentBlocked value that photoDataLive holds at that moment. This
     * value is null when no photo or photoInfo is present.
     */
    private inner class BlockingCallback : PhotoRepository.PhotoBlockingCallback {
        override fun onSuccess() {
            photoBlockingLive.value = false

            photoBlockChangedLive.setValue(
                photoDataLive.value?.photoInfo?.commentBlocked
            )
        }

        override fun onFailure(error: TaborError) {
            photoBlockingLive.value = false
            errorEvent.call(error)
        }
    }
}
