/*
 * Connects the feed client commands to the feeds data store. Most request methods send a command
 * through the client, and their callbacks update isLoading, store results in dataRepository and
 * report to a callback supplied by the caller. loadFeeds saves pages under an integer key built
 * from the search parameters. getFeedLiveData builds one paged list per key, reading from
 * dataRepository's subscription for that key. Vote results go through applyLikesStatus, which
 * patches the in-memory lists, writes the like table and notifies every subscription while holding
 * dataRepository.lock. Interests are fetched once and then reused from dataRepository to fill in
 * each post's interest.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.suspendCancellableCoroutine
import app.media.queue.UploadItem
import app.createpost.adapter.CreatePostAdapter
import links.requestSuspend
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.DeletePostCommand
import ru.dalmenix.search2.commands.GetFeedsCommand
import ru.dalmenix.search2.commands.GetMessagesFeedsCommand
import ru.dalmenix.search2.commands.GetPostCommand
import ru.dalmenix.search2.commands.InterestsCommand
import ru.dalmenix.search2.commands.PostFeedsVoteCommand
import ru.dalmenix.search2.commands.UpdatePostCommand
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.dao.FeedsDataRepository
import ru.dalmenix.search2.common.FeedMessageData
import ru.dalmenix.structures.feed.FeedAuthorInfoData
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.FeedPostData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.data.feed.likes.FeedLikesPost
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus
import ru.dalmenix.search2.data.feed.post.PostData
import ru.dalmenix.structures.feed.post.PostType
import app.storage.model.FileRecord
import java.util.Collections
import java.util.concurrent.Executors
import kotlin.coroutines.resumeWithException

class FeedsRepository(
    val client: CoreTaborClient,
    val dataRepository: FeedsDataRepository
) {

    /**
     * Holds the paged lists returned by getFeedLiveData, keyed by the same hash of search type,
     * period and filter. Entries are added the first time a key is asked for and are removed only
     * by reset.
     */
    private val feedLiveDataMap = mutableMapOf<Int, LiveData<PagedList<FeedListData>>>()

    /** Drops the feed lists built for the account whose database was open. */
    fun reset() {
        // Only this map is cleared. The subscriptions held in dataRepository and the entries in
        // messageCache keep their contents.
        feedLiveDataMap.clear()
    }

    /** Pages of every feed list are read one at a time, off the main thread. */
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    /**
     * Holds messages fetched by getFeedMessage, keyed by message ID and guarded by its own
     * monitor. Nothing removes entries, so each message is requested once unless two lookups miss
     * at the same time.
     */
    private val messageCache = mutableMapOf<Long, FeedMessageData>()

    /**
     * True while a request started here is in flight. Most methods assign value directly, which
     * LiveData allows only on the main thread. loadFeedForPost uses postValue instead, so it can
     * start from any thread.
     */
    val isLoading = MutableLiveData<Boolean>()

    fun loadInterests(callback: InterestsCallback) {
        // An empty cached list counts as not loaded, so if the server returns no interests it is
        // asked again on every call. A cache hit answers synchronously and leaves isLoading
        // untouched.
        if (dataRepository.interests.isNotEmpty()) {
            callback.onLoaded(dataRepository.interests)
            return
        }

        isLoading.value = true

        val command = InterestsCommand()
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                isLoading.value = false
                // Stored so that later calls here and in loadFeeds can skip the request.
                dataRepository.interests = command.interests
                callback.onLoaded(command.interests)
            }

            override fun onFailure(error: TaborError) {
                isLoading.value = false
                callback.onError(error)
            }
        })
    }

    /**
     * Sets each post's interest from the InterestData with the same interestId. A post with no
     * match gets null, which overwrites any earlier value, and a null list leaves every post
     * unchanged. Example: with interests 1 and 2, a post with interestId 3 ends up with a null
     * interest.
     */
    private fun attachInterests(posts: List<FeedPostData>, interests: List<InterestData>?) {
        if (interests == null) return
        for (post in posts) {
            post.interest = interests.find {
                it.interestId == post.interestId
            }?.interest
        }
    }

    suspend fun getFeedMessage(messageId: Long): FeedMessageData {
        var result: FeedMessageData?
        synchronized(messageCache) {
            result = messageCache[messageId]
        }
        if (result == null) {
            val command =
                GetMessagesFeedsCommand(messageId)
            client.requestSuspend(this, command)
            // A successful request without message data throws here instead of caching null.
            result = command.feedMessageData!!
            synchronized(messageCache) {
                messageCache[messageId] = result!!
            }
        }
        return result!!
    }

    suspend fun loadFeedForPost(postId: Long): List<FeedListData> =
        suspendCancellableCoroutine { continuation ->
            loadFeedForPost(postId, object : FeedsLoadCallback {
                override fun onLoaded(feeds: List<FeedListData>) {
                    continuation.resume(feeds, onCancellation = {})
                }

                override fun onError(error: TaborError) {
                    continuation.resumeWithException(TaborErrorException(error))
                }
            })
        }

    private fun loadFeedForPost(postId: Long, callback: FeedsLoadCallback?) {
        // Using postValue instead of value lets this start off the main thread, since the suspend
        // wrapper can be called from any dispatcher.
        isLoading.postValue(true)
        // Requests page 0 of all feeds, with no period or filter, narrowed to the given post ID.
        val command = GetFeedsCommand(
            0,
            GetFeedsCommand.SearchType.ALL,
            null,
            null,
            postId,
            2
        )
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onFailure(error: TaborError) {
                isLoading.postValue(false)
                callback?.onError(error)
            }

            override fun onSuccess() {
                isLoading.postValue(false)
                // Unlike loadFeeds, the result only goes to the callback and nothing is stored in
                // dataRepository.
                callback?.onLoaded(command.feeds)
            }
        })
    }

    fun loadFeeds(
        page: Int,
        searchType: GetFeedsCommand.SearchType = GetFeedsCommand.SearchType.ALL,
        searchPeriod: GetFeedsCommand.SearchPeriod? = null,
        filterId: Int? = null,
        messageId: Long?,
        callback: FeedsLoadCallback? = null
    ) {
        isLoading.value = true
        val command = GetFeedsCommand(
            page,
            searchType,
            searchPeriod,
            filterId,
            messageId
        )

        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onFailure(error: TaborError) {
                callback?.onError(error)
                isLoading.value = false
            }

            override fun onSuccess() {
                // The callback gets the page before it is stored, so dataRepository may not hold
                // it yet when onLoaded runs.
                isLoading.value = false
                callback?.onLoaded(command.feeds)

                // An empty page returns before saveFeeds is called, so dataRepository is left
                // untouched, even for page 0.
                if (command.feeds.isEmpty()) {
                    return
                }

                if (searchType == GetFeedsCommand.SearchType.FAVORITES_POSTS) {
                    // Every post returned by a favorites search is flagged through markFavorites
                    // by its post ID.
                    dataRepository.markFavorites(command.feeds.map { it.post.id })
                }

                val feeds = command.feeds

                // Storage key built from all search parameters
                val key =
                    (messageId?.hashCode() ?: 0) + (((filterId ?: 0) * 31 + searchType.hashCode()) * 31 + (searchPeriod?.hashCode()
                        ?: 0)) * 31

                // If interests are cached, the page is decorated and saved at once. Otherwise
                // interests are fetched first, and the page is saved only if that request
                // succeeds. The caller's onLoaded has already run in both cases.
                if (dataRepository.interests.isNotEmpty()) {
                    attachInterests(feeds.map { it.post }, dataRepository.interests)
                    // The flag passed to saveFeeds is true only for the first page.
                    dataRepository.saveFeeds(key, feeds, page == 0)
                } else {
                    isLoading.value = true
                    // This shadows the outer GetFeedsCommand, so inside this callback command
                    // refers to the InterestsCommand.
                    val command = InterestsCommand()
                    client.request(
                        this@FeedsRepository,
                        command,
                        object : CoreTaborClient.BaseCallback() {
                            override fun onSuccess() {
                                isLoading.value = false
                                attachInterests(feeds.map { it.post }, command.interests)
                                dataRepository.interests = command.interests
                                dataRepository.saveFeeds(key, feeds, page == 0)
                            }

                            override fun onFailure(error: TaborError) {
                                isLoading.value = false
                            }
                        })
                }
            }
        })
    }

    fun getFeedLiveData(
        searchType: GetFeedsCommand.SearchType = GetFeedsCommand.SearchType.ALL,
        searchPeriod: GetFeedsCommand.SearchPeriod? = null,
        filterId: Int? = null
    ): LiveData<PagedList<FeedListData>> {

        // This must match the search-parameter part of the key in loadFeeds, or pages saved there
        // never reach this list.
        val key = (((filterId ?: 0) * 31 + searchType.hashCode()) * 31 + (searchPeriod?.hashCode()
            ?: 0)) * 31

        // Each list is built once per key and reused, so repeated calls for the same search return
        // the same LiveData.
        if (!feedLiveDataMap.containsKey(key)) {
            // The paging library calls the boundary callback when the list is empty or reaches the
            // end of its stored data.
            val boundaryCallback =
                FeedPagingCallback(
                    this,
                    searchType,
                    searchPeriod,
                    filterId
                )

            // The subscription is fetched or created under dataRepository.lock, the same lock
            // applyLikesStatus holds while it iterates the subscriptions.
            val subscription = synchronized(dataRepository.lock) {
                dataRepository.subscriptions.getOrPut(key) { dataRepository.FeedSubscription(key) }
            }

            // Each page holds 20 items, and the shared single-thread fetch executor serialises
            // page reads across all lists.
            val config = PagedList.Config.Builder().setPageSize(20).build()
            feedLiveDataMap[key] =
                LivePagedListBuilder(subscription, config).setBoundaryCallback(
                    boundaryCallback
                ).setFetchExecutor(
                    fetchExecutor
                ).build()
        }
        return feedLiveDataMap[key]!!
    }

    fun loadPost(postId: Long, interests: List<InterestData>, callback: PostCallback) {
        isLoading.value = true

        val command = GetPostCommand(postId)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onFailure(error: TaborError) {
                isLoading.value = false
                callback.onError(error)
            }

            override fun onSuccess() {
                isLoading.value = false

                // The server's like or dislike is written into the stored lists and the like table
                // first. A post with neither flag set leaves both untouched.
                command.post.post.let { post ->
                    if (post.isLikedByMe || post.isDislikedByMe) applyLikesStatus(
                        postId,
                        FeedLikesStatus(
                            post.isLikedByMe,
                            post.isDislikedByMe, FeedLikesPost(
                                post.totalLikeCount, post.totalNolikeCount,
                                post.rating
                            )
                        )
                    )
                }

                attachInterests(
                    listOf(
                        command.post.post
                    ), interests
                )

                // Flags from dataRepository.likeStates then replace the server's flags on the
                // returned post. Only the entry whose postId matches is applied, and if none
                // matches the server's flags stay.
                for (state in dataRepository.likeStates(Collections.singletonList(command.post.post))) {
                    val post = command.post.post
                    if (state.postId == post.id) {
                        post.isLikedByMe = state.isLikedByMe
                        post.isDislikedByMe = state.isDislikedByMe
                        break
                    }
                }

                callback.onLoaded(command.post)
            }
        })
    }

    fun updatePost(postId: Long, postType: PostType, list: ArrayList<Any>, integer: Int?, callback: UpdatePostCallback) {
        isLoading.value = true
        // The list holds the post's content entries.
        val command = UpdatePostCommand(postId, postType, list.filterIsInstance<UpdatePostCommand.Content>(), integer)
        client.request(this, command, ProfileUpdateCallback2(callback, this))
    }

    fun saveCreatePostState(profileId: Long, data: List<Any?>) {
        // Upload items and text items become FileRecord rows. Anything else, including null, is
        // dropped but still uses up its index, so positions can have gaps. Example: [upload, null,
        // text] stores positions 0 and 2.
        val items = data.mapIndexed { index, it ->
            when (it) {
                is UploadItem -> {

                    val record =
                        FileRecord()
                    record.hidden = it.enabled
                    record.position = index
                    record.name = null
                    record.address = it.title
                    record.timestamp = it.size
                    record.label = it.name
                    record.path = it.path
                    record.host = it.subtitle
                    record.token = it.mimeType
                    record
                }
                is CreatePostAdapter.TextItem -> {
                    val record =
                        FileRecord()
                    record.position = index
                    record.name = it.text
                    record
                }
                else -> {
                    null
                }
            }
        }.filterNotNull()

        // The profile's old state is cleared and the new rows are written while holding
        // dataRepository.lock, so other writers that take the lock cannot interleave with the
        // rewrite.
        synchronized(dataRepository.lock) {
            val transaction = dataRepository.beginTransaction()
            dataRepository.clearCreatePostState(profileId)

            for (item in items) transaction.execute(
                "INSERT OR REPLACE INTO CREATE_POST_STATE(PROFILE_ID, POSITION, ITEM) VALUES(?, ?, ?)",
                profileId.toString(), item.position.toString(), BaseDao.serialize(item)
            )
            transaction.close()
        }
    }

    fun deletePost(postId: Long, callback: DeletePostCallback) {
        // Unlike the other requests, deletion does not touch isLoading or the stored lists; the
        // adapter only forwards the outcome.
        val command = DeletePostCommand(postId)
        client.request(
            this,
            command,
            DeletePostCallbackAdapter(
                callback
            )
        )
    }

    fun likePost(postId: Long, callback: LikeCallback) {
        val command = PostFeedsVoteCommand(postId, PostFeedsVoteCommand.LikeType.LIKE)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onFailure(error: TaborError) {
                callback.onError(error)
            }

            override fun onSuccess() {
                // Stored lists and subscribers are updated before the caller hears of the vote, so
                // observers already see the new counts.
                applyLikesStatus(postId, command.feedLikesStatus)
                callback.onSuccess(postId, command.feedLikesStatus)
            }
        })
    }

    fun dislikePost(postId: Long, callback: DislikeCallback) {
        val command = PostFeedsVoteCommand(postId, PostFeedsVoteCommand.LikeType.DISLIKE)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onFailure(error: TaborError) {
                callback.onError(error)
            }

            override fun onSuccess() {
                applyLikesStatus(postId, command.feedLikesStatus)
                callback.onSuccess(postId, command.feedLikesStatus)
            }
        })
    }

    /**
     * Everything runs under dataRepository.lock. The in-memory lists are patched, the vote is
     * written to LIKES_FOR_FEEDS as 1 or 0 per flag, and then every subscription's onChanged is
     * called with the lock still held.
     */
    private fun applyLikesStatus(postId: Long, status: FeedLikesStatus) {
        synchronized(dataRepository.lock) {
            dataRepository.feedLists.forEach { (_, value) ->
                // Only the first matching post of each list is updated
                for (decorable in value) {
                    if (decorable.post.id == postId) {
                        decorable.post.isLikedByMe = status.isLikedByMe
                        decorable.post.isDislikedByMe = status.isDislikedByMe
                        decorable.post.totalLikeCount = status.post.totalLikeCount
                        decorable.post.totalNolikeCount = status.post.totalNolikeCount
                        decorable.post.rating = status.post.rating
                        break
                    }
                }
            }
            // The row keeps only the two flags; counts and rating change only in the in-memory
            // lists.
            val transaction = dataRepository.beginTransaction()
            transaction.execute(
                "INSERT OR REPLACE INTO LIKES_FOR_FEEDS(POST_ID, IS_LIKED_BY_ME, IS_DISLIKED_BY_ME) VALUES(?, ?, ?)",
                postId.toString(),
                (if (status.isLikedByMe) 1 else 0).toString(),
                (if (status.isDislikedByMe) 1 else 0).toString()
            )
            transaction.close()
            // Every subscription is notified, not only those whose list held the post.
            dataRepository.subscriptions.forEach { (_, listener) ->
                listener.onChanged()
            }
        }
    }

    interface FeedsLoadCallback {
        fun onLoaded(feeds: List<FeedListData>)
        fun onError(error: TaborError)
    }

    interface InterestsCallback {
        fun onLoaded(interests: List<InterestData>)
        fun onError(error: TaborError)
    }

    interface AuthorInfoCallback {
        fun onLoaded(info: FeedAuthorInfoData)
        fun onError(error: TaborError)
    }

    interface PostCallback {
        fun onLoaded(post: PostData)
        fun onError(error: TaborError)
    }

    interface CompletionCallback {
        fun onSuccess()
        fun onError(error: TaborError)
    }

    interface UpdatePostCallback {
        fun onSuccess()
        fun onError(error: TaborError)
    }

    interface LikeCallback {
        fun onSuccess(postId: Long, status: FeedLikesStatus)
        fun onError(error: TaborError)
    }

    interface DislikeCallback {
        fun onSuccess(postId: Long, status: FeedLikesStatus)
        fun onError(error: TaborError)
    }

    interface DeletePostCallback {
        fun onSuccess()
        fun onError(error: TaborError)
    }

    /**
     * Maps the client's onFailure onto onError. The internal constructor limits creation to this
     * module.
     */
    class DeletePostCallbackAdapter internal constructor(private val callback: DeletePostCallback) :
        CoreTaborClient.BaseCallback() {

        override fun onSuccess() {
            callback.onSuccess()
        }

        override fun onFailure(error: TaborError) {
            callback.onError(error)
        }
    }

}

/** The name part of the chat and feed screens use for the feeds repository. */
typealias ApiClient = FeedsRepository
