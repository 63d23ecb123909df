/*
 * Feeds image-loading results into a comment widget's avatar: it shows the empty-avatar drawable
 * while loading and on failure, and sets the bitmap on success.
 */
package app.base

import android.graphics.Bitmap
import app.imagetargets.ImageLoaderTarget
import app.listeners2.CommentWidget
import mint.dating.R

class AvatarImageTarget(private val profileItemWidget: CommentWidget) : ImageLoaderTarget() {
    override fun setPrepare() {
        profileItemWidget.context.getDrawable(R.drawable.avatar_empty_dummy)
            ?.let { profileItemWidget.setAvatarDrawable(it) }
    }

    override fun setError() {
        profileItemWidget.context.getDrawable(R.drawable.avatar_empty_dummy)
            ?.let { profileItemWidget.setAvatarDrawable(it) }
    }

    override fun setData(data: Bitmap?) {
        // A null bitmap leaves whatever avatar is already shown in place.
        data?.let { profileItemWidget.setAvatarBitmap(it) }
    }
}
