/*
 * Holds the state of one post screen: paged comment loading, comment deletion, sticker replies and
 * the favorite mark. Repositories come from ServiceDelegate. Requests go through each repository's
 * client, and callbacks report back by posting to the LiveEvent and LiveData fields that the
 * screen observes. Loading is tracked per post in a map owned by the comments repository and is
 * combined with the feeds repository's flag into isLoading. loadFavoriteStatus attaches the
 * observer that onCleared detaches, and reads the stored favorite mark that changePostLikedStatus
 * later toggles.
 */
package app.feed.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.feed.comments.PostCommentsAdapter
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.AddPostToFavoritesCommand
import ru.dalmenix.search2.commands.DeleteFeedCommentCommand
import ru.dalmenix.search2.commands.DeletePostFromFavoritesCommand
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.commands.GetPostCommentsCommand
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.search2.data.feed.post.comments.PostCommentData
import ru.dalmenix.search2.data.feed.shortcontent.FeedShortContentObject
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CommentDeleteCallback
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.PostCommentaryRepository
import ru.dalmenix.search2.repositories.PostCommentsCallback
import ru.dalmenix.search2.repositories.ProfilesRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * postId keys every request and this post's loading-state entry; shortContent is only kept here
 * for callers to read.
 */
class PostViewModel(
    val postId: Long,
    @JvmField val shortContent: FeedShortContentObject?
) : ViewModel() {
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    val commentsRepo: PostCommentaryRepository by ServiceDelegate(PostCommentaryRepository::class.java)
    val feedsRepo: FeedsRepository by ServiceDelegate(FeedsRepository::class.java)
    val profilesRepository: ProfilesRepository by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * Read from the authorization repository on each access, so it follows a change of the
     * signed-in user.
     */
    val currentUserId: Long
        get() = authRepo.currentUserId

    /**
     * Next comments page to request; it starts at 1 and rises by one on each loadNextPage call
     * that gets past its guard.
     */
    private var pageNumber: Int = 1

    /**
     * The feeds repository's own loading flag object, not a copy; it feeds isLoading together with
     * this post's comments flag.
     */
    @JvmField val feedLiveData: MutableLiveData<Boolean> = feedsRepo.isLoading
    private val commentsLiveData: LiveData<Boolean>

    /**
     * Comment loading flags live in the repository, keyed by post id, so every model for the same
     * post shares one flag. The entry is created if absent, which means the !! below cannot fail.
     */
    init {
        val loadingStates = commentsRepo.loadingStates
        if (loadingStates[postId] == null) {
            loadingStates[postId] = MutableLiveData()
        }
        commentsLiveData = loadingStates[postId]!!
    }

    @JvmField val requestTracker: FlagLiveData = FlagLiveData()
    @JvmField val errorEvent: LiveEvent<TaborError> = LiveEvent()
    @JvmField val accessDeniedEvent: LiveEvent<Void?> = LiveEvent()
    @JvmField val commentDeletedEvent: LiveEvent<Boolean> = LiveEvent()
    @JvmField val updateEvent: LiveEvent<Void?> = LiveEvent()
    val loadedEvent: LiveEvent<Void?> = LiveEvent()
    @JvmField val commentsEvent: LiveEvent<List<Any>> = LiveEvent()
    @JvmField val commentsPageEvent: LiveEvent<List<Any>> = LiveEvent()
    @JvmField val commentAddedEvent: LiveEvent<Void?> = LiveEvent()
    @JvmField val postEvent: LiveEvent<PostData> = LiveEvent()
    val isFavoriteLive: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val postDeletedEvent: LiveEvent<Void?> = LiveEvent()
    @JvmField val postLikesStatus: LiveEvent<FeedLikesStatus> = LiveEvent()
    @JvmField val commentLikesStatus: LiveEvent<FeedLikesStatus> = LiveEvent()
    @JvmField val newCommentEvent: LiveEvent<PostCommentsAdapter.CommentItem> = LiveEvent()
    @JvmField val commentsCountEvent: LiveEvent<Int> = LiveEvent()
    @JvmField val favoriteEvent: LiveEvent<Boolean> = LiveEvent()
    @JvmField val totalCountEvent: LiveEvent<Int> = LiveEvent()
    @JvmField val refreshRequest: LiveEvent<Void?> = LiveEvent()
    @JvmField var items: ArrayList<Any> = ArrayList()
    private var commentsRequested: Boolean = false
    @JvmField var isCommentsLoaded: Boolean = false
    /**
     * CommentRemovalRunnable reads the post's user from here; while it is null, nobody counts as
     * the post author.
     */
    @JvmField var postData: PostData? = null
    /** True while the post or its comments are being loaded; the screen's loader follows it. */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Recomputes isLoading whenever either flag changes. Feed false and comments true gives true;
     * only both false or null gives false.
     */
    private val commentsObserver: Observer<Boolean> = Observer {
        isLoading.value = feedLiveData.value == true || commentsLiveData.value == true
    }
    @JvmField var wasPostShown: Boolean = false
    @JvmField var interests: List<InterestData>? = null

    /**
     * Turns a failed coroutine into an errorEvent. A TaborErrorException passes on its own error,
     * and any other exception is wrapped from its localized message. An exception without a
     * message posts nothing.
     */
    private inner class CommentErrorHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is TaborErrorException) {
                errorEvent.postValue(exception.error)
            } else {
                val messageText = exception.localizedMessage
                if (messageText != null) {
                    errorEvent.postValue(TaborError.makeErrorWithString(messageText))
                }
            }
        }
    }

    /**
     * Passed to viewModelScope.launch by callers such as the comment complaint action, so their
     * failures reach errorEvent.
     */
    val errorHandler: CoroutineExceptionHandler = CommentErrorHandler()

    fun loadNextPage() {
        // While a requested page is still loading, later calls return at once.
        if (commentsRequested && commentsLiveData.value == true) {
            return
        }
        // Set before the first request, so the guard above blocks only after this model has asked
        // for a page. A flag already raised by another user of the shared entry does not stop the
        // first load.
        commentsRequested = true
        val repository = commentsRepo
        // Post-increment: the first call requests page 1 and leaves pageNumber at 2.
        val page = pageNumber++
        val loadingStates = repository.loadingStates
        // The guard above sees this raised flag on any later call until the flag is lowered again.
        loadingStates[postId]?.setValue(true)
        val command = GetPostCommentsCommand(repository.gson, page, postId)
        repository.client.request(repository, command, PostCommentsCallback(repository, postId, this, command, page))
    }

    /**
     * Deletes one comment of this post by its id. isComplaint is null when users remove their own
     * comment, and it is the dialog's choice when the post author removes someone else's. The
     * shared loading flag is raised first, so once a page has been requested, loadNextPage is held
     * off while the flag stays up.
     */
    fun deleteComment(comment: PostCommentData, isComplaint: Boolean?) {
        val repository = commentsRepo
        val commentId = comment.comment.id
        val loadingStates = repository.loadingStates
        loadingStates[postId]?.setValue(true)
        val command = DeleteFeedCommentCommand(postId, commentId, isComplaint)
        repository.client.request(repository, command, CommentDeleteCallback(repository, postId, this, commentId))
    }

    /**
     * On success the returned comment is wrapped in a CommentItem for newCommentEvent; on failure
     * the error, possibly null, goes to errorEvent.
     */
    fun sendStickerComment(sticker: StickerData, replyToId: Long?) {
        val commentsRepo = commentsRepo
        val currentUserId = currentUserId
        // Sticker comments travel as text: sticker id 12 in group 3 becomes "12:3:_".
        val stickerText = sticker.id.toString() + ":" + sticker.groupId + ":_"
        commentsRepo.addComment(
            currentUserId,
            postId,
            stickerText,
            replyToId,
            object : PostCommentaryRepository.PostCommentCallback {
                override fun onFailure(error: TaborError?) {
                    errorEvent.postValue(error)
                }

                override fun onSuccess(commentData: PostCommentData) {
                    newCommentEvent.postValue(PostCommentsAdapter.CommentItem(commentData))
                }
            }
        )
    }

    /**
     * The toolbar's heart: a post marked favorite is taken out of favorites, any other (also one
     * whose state is not known yet) is added. On success favoriteEvent takes the new state and
     * totalCountEvent the message's string id.
     */
    fun changePostLikedStatus() {
        val repository = feedsRepo
        if (favoriteEvent.value == true) {
            val command = DeletePostFromFavoritesCommand(postId)
            repository.client.request(repository, command, object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    // The favorites list is cached under this key: the post leaves it, its pages
                    // reload, and the stored mark goes with it.
                    val favoritesKey = GetFeedsCommand.SearchType.FAVORITES_POSTS.hashCode() * 31 * 31
                    val dataRepository = repository.dataRepository
                    // The cache and the FAVORITES_POSTS table change under the same lock that
                    // loadFavoriteStatus reads with, so that read never lands halfway through the
                    // change.
                    synchronized(dataRepository.lock) {
                        // If no favorites list is cached, ?. skips it; otherwise removeAll drops
                        // every cached entry for this post, duplicates included.
                        dataRepository.feedLists[favoritesKey]?.removeAll { it.post.id == postId }
                        dataRepository.subscriptions[favoritesKey]?.onChanged()
                        val transaction = dataRepository.beginTransaction()
                        // With the row gone, a later loadFavoriteStatus finds no match and reports
                        // false.
                        transaction.execute("DELETE FROM FAVORITES_POSTS WHERE POST_ID = ?", postId.toString())
                        transaction.close()
                    }
                    favoriteEvent.postValue(false)
                    totalCountEvent.postValue(R.string.feeds_post_removed_from_favorites)
                }

                override fun onFailure(error: TaborError?) {
                    errorEvent.postValue(error)
                }
            })
        } else {
            val command = AddPostToFavoritesCommand(postId)
            repository.client.request(repository, command, object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    // The local mark changes only after the server confirms.
                    repository.dataRepository.markFavorites(listOf(postId))
                    favoriteEvent.postValue(true)
                    totalCountEvent.postValue(R.string.feeds_post_added_to_favorites)
                }

                override fun onFailure(error: TaborError?) {
                    errorEvent.postValue(error)
                }
            })
        }
    }

    /**
     * Attaches the loading observer, starts loading interests and reads the stored favorite mark.
     * observeForever needs the main thread, so this must be called there.
     */
    fun loadFavoriteStatus() {
        // commentsObserver is handed to both loading flags here and to removeObserver in onCleared; keep both
        // places in step.
        feedLiveData.observeForever(commentsObserver)
        commentsLiveData.observeForever(commentsObserver)
        feedsRepo.loadInterests(InterestsCallback(this))

        val dataRepository = feedsRepo.dataRepository
        // Starts false, so a post with no row counts as not favorite; only an IS_IN_FAVORITES
        // value of exactly 1 counts as favorite.
        var isFavorite = false
        synchronized(dataRepository.lock) {
            val cursor = dataRepository.query(
                "SELECT POST_ID, IS_IN_FAVORITES FROM FAVORITES_POSTS WHERE POST_ID = ?",
                postId.toString()
            )
            // The last matching row decides the favorite state
            while (cursor.moveToNext()) {
                isFavorite = cursor.getInt(1) == 1
            }
            cursor.close()
        }

        // Set directly rather than posted, so a changePostLikedStatus call made right after sees
        // the stored state.
        favoriteEvent.value = isFavorite
    }

    /**
     * Detaches the observer from both flags. Both flags are held by repositories that outlive this
     * model, so without this they would keep the model and go on updating isLoading after the
     * screen is gone.
     */
    public override fun onCleared() {
        feedLiveData.removeObserver(commentsObserver)
        commentsLiveData.removeObserver(commentsObserver)
    }
}
