/*
 * Routes a row click by kind. Kind 0 passes the FaqInfoProvider from a FaqItemViewHolder's bound
 * data to a FaqCallback. Any other kind passes a UserViewHolder's user id to a rating-adapter
 * callback.
 */
package app.ui.clicks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.clicks.FaqAdapter.FaqCallback
import app.ui.listeners3.FenbefenRatingAdapter
import app.ui.listeners3.UserViewHolder

class FaqItemClickListener(private val target: Any, private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val callback = target as FaqCallback
                val itemHolder = holder as FaqItemViewHolder
                callback.onFaqClick(itemHolder.data.faqInfo)
            }

            else -> {
                // Target and holder types must match kind; a mismatched pair fails its cast with
                // ClassCastException at click time.
                val callback = target as FenbefenRatingAdapter.Callback2
                val userHolder = holder as UserViewHolder

                callback.onUserClick(userHolder.userItem.user.id)

            }

        }
    }
}
