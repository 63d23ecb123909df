package ru.dalmenix.search2.dao

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import java.lang.ref.WeakReference
import ru.dalmenix.search2.data.feed.FeedListData
import ru.dalmenix.search2.data.feed.FeedPostData
import ru.dalmenix.search2.data.feed.InterestData
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The feeds' local store: the loaded pages of each feed list in memory (keyed by the list's search
 * parameters), the owner's own votes (LIKES_FOR_FEEDS), the favourite posts (FAVORITES_POSTS) and
 * the post draft (CREATE_POST_STATE). FeedsRepository writes it under [lock]; each list is paged
 * through its [FeedSubscription]. The in-memory state is dropped when another profile's database
 * is opened.
 */
class FeedsDataRepository(
    database: DatabaseManager,
    @Suppress("unused") sharedData: SharedDataService
) : BaseDao(database) {

    /** Every read and write of the lists, the subscriptions and the tables holds this. */
    val lock: Any
        get() = database

    /** The interests the server offers, cached once fetched; empty until then. */
    var interests: List<InterestData> = ArrayList()

    /** The loaded posts of each feed list, in the order the server gave them. */
    val feedLists = HashMap<Int, MutableList<FeedListData>>()

    /** One paging factory per feed list, so a change reaches every page source built for it. */
    val subscriptions = HashMap<Int, FeedSubscription>()

    init {
        database.addReopenListener {
            synchronized(lock) {
                interests = ArrayList()
                feedLists.clear()
                subscriptions.clear()
            }
        }
    }

    /**
     * With [replace] false and the list already loaded, merges by post id: a post with a known id
     * takes the old one's place, new ids are appended. [A(1), B(2)] plus [B'(2), C(3)] gives
     * [A, B', C]. Otherwise the list becomes [feeds]. The list's page sources reload afterwards.
     */
    fun saveFeeds(key: Int, feeds: List<FeedListData>, replace: Boolean) {
        synchronized(lock) {
            val list = feedLists[key]
            if (list != null && !replace) {
                for (feed in feeds) {
                    val index = list.indexOfFirst { it.post.id == feed.post.id }
                    if (index >= 0) list[index] = feed else list.add(feed)
                }
            } else {
                feedLists[key] = ArrayList(feeds)
            }
            subscriptions[key]?.onChanged()
        }
    }

    /** The owner's stored vote on one post. */
    data class LikeState(val postId: Long, val isLikedByMe: Boolean, val isDislikedByMe: Boolean)

    /**
     * The stored votes of [posts]; posts the owner never voted on have no entry.
     */
    fun likeStates(posts: List<FeedPostData>): List<LikeState> {
        if (posts.isEmpty()) return emptyList()
        synchronized(lock) {
            val marks = posts.joinToString(", ") { "?" }
            val args = posts.map { it.id.toString() }.toTypedArray()
            query("SELECT POST_ID, IS_LIKED_BY_ME, IS_DISLIKED_BY_ME FROM LIKES_FOR_FEEDS WHERE POST_ID IN ($marks)", *args).use { cursor ->
                val states = ArrayList<LikeState>()
                // Only 1 means true.
                while (cursor.moveToNext()) {
                    states.add(LikeState(cursor.getLong(0), cursor.getInt(1) == 1, cursor.getInt(2) == 1))
                }
                return states
            }
        }
    }

    /** Marks each post as a favourite, in one transaction; the loaded lists stay as they are. */
    fun markFavorites(postIds: List<Long>) {
        synchronized(lock) {
            val transaction = beginTransaction()
            for (postId in postIds) {
                transaction.execute("INSERT OR REPLACE INTO FAVORITES_POSTS(POST_ID, IS_IN_FAVORITES) VALUES(?, ?)", postId.toString(), "1")
            }
            transaction.close()
        }
    }

    /** Drops the profile's stored post draft. */
    fun clearCreatePostState(profileId: Long) {
        synchronized(lock) {
            execute("DELETE FROM CREATE_POST_STATE WHERE PROFILE_ID = ?", profileId.toString())
        }
    }

    /**
     * The page sources of one feed list. [onChanged] makes every live source reload; sources the
     * pager has dropped are forgotten then.
     */
    inner class FeedSubscription(private val key: Int) : DataSource.Factory<Int, FeedListData>() {
        private val sources = ArrayList<WeakReference<FeedSource>>()

        override fun create(): DataSource<Int, FeedListData> {
            val source = FeedSource(key)
            synchronized(lock) { sources.add(WeakReference(source)) }
            return source
        }

        fun onChanged() {
            synchronized(lock) {
                val iterator = sources.iterator()
                while (iterator.hasNext()) {
                    val source = iterator.next().get()
                    if (source == null) iterator.remove() else source.invalidate()
                }
            }
        }
    }

    /**
     * Reads the loaded list on every load; each page is a copy carrying the owner's stored votes.
     */
    inner class FeedSource(private val key: Int) : PositionalDataSource<FeedListData>() {
        private fun count(): Int = feedLists[key]?.size ?: 0

        private fun range(start: Int, size: Int): List<FeedListData> {
            val list = feedLists[key] ?: return emptyList()
            val page = ArrayList(list.subList(minOf(start, list.size), minOf(start + size, list.size)))
            val states = likeStates(page.map { it.post })
            for (feed in page) {
                val state = states.firstOrNull { it.postId == feed.post.id } ?: continue
                feed.post.isLikedByMe = state.isLikedByMe
                feed.post.isDislikedByMe = state.isDislikedByMe
            }
            return page
        }

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<FeedListData>) {
            synchronized(lock) {
                val total = count()
                val start = computeInitialLoadPosition(params, total)
                val size = computeInitialLoadSize(params, start, total)
                callback.onResult(range(start, size), start, total)
            }
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<FeedListData>) {
            synchronized(lock) {
                callback.onResult(range(params.startPosition, params.loadSize))
            }
        }
    }
}
