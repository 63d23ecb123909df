/*
 * Sends a click to a callback chosen by kind, after casting target and holder to the types that
 * kind expects. A mismatch throws ClassCastException.
 */
package feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener(
    private val target: Any,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val cb = target as FeedAdapter.UserIdListener
                val h = holder as FeedInfoViewHolder
                val item = h.data
                // Reports -1 when the bound item has no profile.
                cb.onUserSelected(item.profile?.id ?: -1L)
            }
            else -> {
                // Any other kind uses the listener and holder types from the feed.adapter package.
                val cb = target as feed.adapter.FeedAdapter.FeedItemListener
                val h = holder as feed.adapter.FeedInfoViewHolder
                val feed = h.data
                cb.onItemClick(feed.profileData?.id ?: -1L)
            }
        }
    }
}
