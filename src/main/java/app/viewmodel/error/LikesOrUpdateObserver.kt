/*
 * caseId picks the job: case 0 forwards like updates to a FeedFragment's adapter, and other cases
 * apply item removals on a CreatePostActivity.
 */
package app.viewmodel.error

import androidx.lifecycle.Observer
import app.media.queue.ItemRemoval
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class LikesOrUpdateObserver(val caseId: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> { val likes = value as Pair<FeedLikesStatus, Long>?
                val fragment = target as FeedFragment
                // Both parts are null when the emitted pair is null.
                fragment.likesUpdates.notifyLikeChanged(fragment.feedsAdapter, likes?.first, likes?.second)
            }
            else -> {
                // A null removal is ignored. For index 3, the item is removed, the list scrolls to
                // 3, and video state refreshes at 3 and 2.
                val removal = value as ItemRemoval?
                removal?.let { (target as CreatePostActivity).viewModel.removeItem(it.index)
                    (target as CreatePostActivity).scrollToItemDelayed(it.index)
                    (target as CreatePostActivity).updateVideoState(it.index)
                    (target as CreatePostActivity).updateVideoState(it.index - 1)}
            }
        }
    }
}
