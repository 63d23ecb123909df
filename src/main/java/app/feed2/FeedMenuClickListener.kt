/*
 * Dispatches a click by menuType, casting target to match: 0 likes a post holder's post via its
 * callback, 1 requests the registration code again, and any other value dismisses an
 * AddPostVideoDialog.
 */
package app.feed2

import android.view.View
import app.dialogs2.AddPostVideoDialog
import registration2.RegistrationCodeFragment2

class FeedMenuClickListener(
        private val menuType: Int,
        private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (menuType) {
            0 -> {
                val viewHolder = target as FeedPostViewHolder
                viewHolder.callback.likePost(viewHolder.feed.post.id)
            }
            1 -> {
                val fragment = target as RegistrationCodeFragment2
                fragment.viewModel.repeatCode()
            }
            else -> (target as AddPostVideoDialog).dismiss()
        }
    }
}
