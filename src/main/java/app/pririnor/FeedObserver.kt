package app.pririnor

import androidx.lifecycle.Observer
import app.viewmodel.error.FeedFragment
import ru.dalmenix.search2.activities.feeds.create.CreatePostActivity
import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

class FeedObserver(val kind: Int, val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null fragment throws at the !! below, while a null value hides the menu item.
                val fragment = target as GiveGiftFragment?
                val isAdding = value as Boolean?
                fragment!!.binding.menuItem.isVisible = java.lang.Boolean.TRUE == isAdding
            }

            1 -> {
                val fragment2 = target as FeedFragment
                val likeData = value as Pair<FeedLikesStatus?, Long?>?
                val feedsAdapter = fragment2.feedsAdapter
                val status = likeData?.first
                val likes = likeData?.second

                // A null pair passes null status and null likes on to notifyLikeChanged.
                fragment2.likesUpdates.notifyLikeChanged(feedsAdapter, status, likes)
            }

            else -> {
                val activity = target as CreatePostActivity
                val attachments = value as List<Any>?
                val adapter = activity.adapter
                // Attachments replace the whole list: clear and notify first, then add. Null adds
                // nothing.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                adapter.addItems(attachments ?: emptyList())
            }
        }
    }
}
