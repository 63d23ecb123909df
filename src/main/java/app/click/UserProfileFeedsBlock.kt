/*
 * A profile section that shows a header and a list of feed posts. The `type` setter picks the
 * header texts. The first `bindFeeds` call builds the list adapter, and later calls only swap its
 * data. Post events from each holder go through `FeedCallbackForwarder` to whatever `FeedActions`
 * is set at that moment, so `setFeedCallback` may be called before or after binding.
 * `releaseHolders` frees the attached holders and runs on detach. `release` also drops the
 * adapter, the callback and the label listeners.
 */
package app.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.u_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.youtube.BigPlayerDialogs
import app.youtube.HelperFactory
import app.youtube.YoutubePlayerHelper
import app.feed2.FeedActions
import app.feed2.FeedPostViewHolder
import app.feed2.FullscreenContext
import app.feed2.PostActionsDialog
import app.binding.FeedsBinding2
import app.feed.post.CountFormatter
import player.BasePlayerHelper
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import collections.ListUtils
import mint.dating.R
import util.Pair
import ru.dalmenix.search2.data.feed.FeedListData

class UserProfileFeedsBlock @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    // Binds the inflated child view through the binding's static bind method, looked up by name
    private val bindingLazy: Lazy<FeedsBinding2> = lazy(LazyThreadSafetyMode.NONE) {
        // The first read must come after the inflate in `init`, because `getChildAt(0)` is
        // otherwise null. The lazy uses no locking, so that first read must happen on a single
        // thread.
        FeedsBinding2::class.java.getMethod("bind", View::class.java).invoke(null, getChildAt(0)) as FeedsBinding2
    }
    private val binding: FeedsBinding2 get() = bindingLazy.value

    /**
     * Only -1 and 0 change the labels, and any other value is stored without touching them. Kotlin
     * skips the setter for the initial 0, so the layout's own texts stay until `type` is assigned.
     */
    var type: Int = 0
        set(value) {
            field = value
            when (value) {
                -1 -> {
                    binding.feedsLabel.text = context.getString(R.string.user_profile_feeds_block_my)
                    binding.allFeedsLabel.text = context.getString(R.string.user_profile_feeds_block_all)
                    binding.addFeedLabel.visibility = View.VISIBLE
                }
                0 -> {
                    binding.feedsLabel.text = context.getString(R.string.user_profile_feeds_block_last)
                    binding.allFeedsLabel.text = context.getString(R.string.user_profile_feeds_block_all_2)
                    binding.addFeedLabel.visibility = View.GONE
                }
            }
        }

    private var callback: FeedActions? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.user_profile_feeds_block, this)
        binding.feedsList.layoutManager = LinearLayoutManager(1)
        // The list leaves nested scrolling to its parent instead of scrolling on its own.
        binding.feedsList.isNestedScrollingEnabled = false
    }

    fun release() {
        // Holders are released while the adapter is still attached, because `releaseHolders` reads
        // the adapter to clear its `imageRefs`.
        releaseHolders()
        binding.feedsList.adapter = null
        callback = null
        binding.addFeedLabel.setOnClickListener(null)
        binding.allFeedsLabel.setOnClickListener(null)
    }

    fun releaseHolders() {
        // Scrolling is halted first so the children stay the same while the loop walks over them.
        // Only holders attached as children are released here.
        binding.feedsList.stopScroll()
        for (i in 0 until binding.feedsList.childCount) {
            val viewHolder = binding.feedsList.getChildViewHolder(binding.feedsList.getChildAt(i))
            if (viewHolder is FeedPostViewHolder) {
                viewHolder.release()
            }
        }
        val adapter = binding.feedsList.adapter
        // `imageRefs` is the one list handed to every holder, so clearing it drops all of their
        // pairs at once.
        if (adapter is UserProfileFeedsAdapter) adapter.imageRefs.clear()
    }

    fun bindFeeds(fragment: u_2, feeds: List<FeedListData>) {
        // The adapter is built only on the first call, so the fragment from any later call is not
        // used for it.
        if (binding.feedsList.adapter == null) {
            val bigPlayer = BigPlayerDialogs().apply {
                BigPlayerDialogs.restoreBigPlayer(fragment, null)
            }
            // The same `BigPlayerDialogs` instance goes to both the `FullscreenContext` and the
            // forwarder.
            binding.feedsList.adapter = UserProfileFeedsAdapter(
                context,
                binding.feedsList,
                HelperFactory(fragment, FullscreenContext(fragment, bigPlayer)),
                FeedCallbackForwarder(fragment, bigPlayer)
            )
        }
        (binding.feedsList.adapter as UserProfileFeedsAdapter).apply {
            this.feeds = feeds
            // This causes a full rebind with empty payloads, so every visible row takes the `bind`
            // path, not `updateFeed`.
            notifyDataSetChanged()
        }
        // An empty list hides the whole content area instead of showing an empty list.
        if (feeds.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        // The adapter stays attached here, so a later `bindFeeds` reuses it.
        releaseHolders()
        super.onDetachedFromWindow()
    }

    /**
     * Each call replaces the previous listener.
     */
    fun setAddFeedCallback(func: () -> Unit) {
        binding.addFeedLabel.setOnClickListener { func() }
    }

    fun setAllFeedCallback(func: () -> Unit) {
        binding.allFeedsLabel.setOnClickListener { func() }
    }

    fun setFeedCallback(callback: FeedActions) {
        // The callback is read again at every event, and while it is null those events are
        // dropped.
        this.callback = callback
    }

    /**
     * As an inner class it reads the outer `callback` when each event fires, not when it is
     * created.
     */
    inner class FeedCallbackForwarder(
        private val fragment: u_2,
        bigPlayer: BigPlayerDialogs
    ): FeedActions {
        override fun onFeedLoaded(feed: FeedListData) {
            // This event opens the post actions dialog instead of being forwarded.
            PostActionsDialog(fragment, feed).show()
        }

        override fun onFeedRefreshed(feed: FeedListData) {
            callback?.onFeedRefreshed(feed)
        }

        override fun onFeedHidden(feedId: Long) {
            callback?.onFeedHidden(feedId)
        }

        override fun onFeedPinned(feedId: Long) {
            callback?.onFeedPinned(feedId)
        }

        override fun onFeedAction(player: YoutubePlayerHelper) {
            callback?.onFeedAction(player)
            // The big player is shown even when no callback is set.
            BigPlayerDialogs.showBigPlayer(fragment, player)
        }

        override fun onFeedSeen(feedId: Long) {
            callback?.onFeedSeen(feedId)
        }
    }

    class UserProfileFeedsAdapter (
        context: Context,
        private val feedContainer: Container,
        private val feedLoader: HelperFactory,
        private val forwarder: FeedCallbackForwarder
    ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The icons are loaded once and shared by every holder this adapter creates.
         */
        private val likeActiveIcon = context.getDrawable(R.drawable.icn_sm_like_orange)
        private val likeIdleIcon = context.getDrawable(R.drawable.icn_sm_like_dark_80)
        private val dislikeActiveIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80_active)
        private val dislikeIdleIcon = context.getDrawable(R.drawable.icn_sm_dislike_dark_80)
        /**
         * Weak references keep these pairs from holding players or image views alive.
         */
        val imageRefs = ArrayList<Pair<WeakReference<BasePlayerHelper>, WeakReference<ImageView>>>()
        private val compact = false
        private val sharedPool: CountFormatter = CountFormatter()
        /**
         * Replaced wholesale by `bindFeeds`, and `getItemCount` follows its size.
         */
        var feeds: List<FeedListData> = emptyList()

        override fun getItemCount(): Int {
            return feeds.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // RecyclerView calls the payload overload below, which does all the binding, so this
            // one only casts.
            holder as FeedPostViewHolder
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return FeedPostViewHolder(
                parent,
                imageRefs,
                feedLoader,
                forwarder,
                null,
                null,
                likeActiveIcon,
                likeIdleIcon,
                dislikeActiveIcon,
                dislikeIdleIcon,
                sharedPool,
                parent.context.resources.configuration.orientation
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            val holder = holder as FeedPostViewHolder
            // A position past the end of `feeds` returns without binding or starting playback.
            val feed = ListUtils.getOrNull(position, feeds) ?: return

            // A payload equal to 99 asks for a refresh of the already bound feed
            val refresh = payloads.firstOrNull { it == 99 }
            // For example, a change notified with payload 99 only updates the feed in place. The
            // empty payloads from `notifyDataSetChanged` lead to a full `bind`.
            if (refresh != null) {
                holder.updateFeed(feed)
            } else {
                holder.bind(feed, compact)
            }

            // This is the holder's current adapter position, which may differ from `position` and
            // can be -1 while updates are pending.
            val currentPosition = holder.getAdapterPosition()
            holder.startPlayback(feedContainer, feedContainer.k(currentPosition))
        }

    }

}
