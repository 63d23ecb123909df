package app.ui.clicks

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.ui.clicks.FaqAdapter.FaqCallback
import app.ui.listeners3.FenbefenRatingAdapter
import app.ui.listeners3.UserViewHolder

/**
 * kind 0 needs a FaqCallback with a FaqItemViewHolder; any other kind needs Callback2 with a
 * UserViewHolder. A mismatch throws ClassCastException.
 */
class FaqItemClickListener(private val target: Any, private val holder: RecyclerView.ViewHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val this_ = target as FaqCallback
                val holder2 = holder as FaqItemViewHolder
                // Reads the holder's data at tap time, so it reflects the latest bind.
                this_.onFaqClick(holder2.data.faqInfo)
            }

            else -> {
                val this_ = target as FenbefenRatingAdapter.Callback2
                val holder2 = holder as UserViewHolder

                this_.onUserClick(holder2.userItem.user.id)

            }

        }
    }
}
