/*
 * Dispatches by type: 0 hands a feed post holder's feed to its callback, and any other value
 * cancels an image URL dialog.
 */
package app.feed2

import android.view.View
import app.dialogs2.ImageUrlDialog

class FeedClickListener(
        private val type: Int,
        private val target: Any,
): View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
        0 -> with(target as FeedPostViewHolder) {
            callback.onFeedLoaded(feed)
        }
            else -> with(target as ImageUrlDialog) {
                (activity as? ImageUrlDialog.ImageListener)?.onCancel()
                // The activity hears of the cancel only if it implements ImageListener; the dialog
                // closes either way.
                dismiss()
            }
        }

    }
}
