/*
 * Dispatches a click by actionType: 0 reports a post holder's feed to its callback as refreshed,
 * and any other value validates the URL typed into an AddPostImageDialog.
 */
package app.feed2

import android.util.Patterns
import android.view.View
import app.dialogs2.AddPostImageDialog
import mint.dating.R

class FeedActionClickListener(
        private val actionType: Int,
        private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val viewHolder = target as FeedPostViewHolder
                viewHolder.callback.onFeedRefreshed(viewHolder.feed)
            }
            else -> {
                val dialog = target as AddPostImageDialog
                val url = dialog.tiwUrl.text

                // The whole text must match as a web URL; a failing URL keeps the dialog open and
                // shows an error on the field.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    (dialog.activity as? AddPostImageDialog.ImageListener)?.onImageUrlSelected(dialog.tiwUrl.text)
                    dialog.dismiss()
                } else {
                    dialog.tiwUrl.setError(dialog.getString(R.string.create_post_add_image_error))
                }
            }
        }
    }
}
