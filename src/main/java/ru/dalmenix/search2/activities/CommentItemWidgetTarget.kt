/*
 * Routes the stages of a bitmap load to a CommentWidget's avatar. The placeholder drawable is
 * shown while loading and on error, and a loaded bitmap replaces it.
 */
package ru.dalmenix.search2.activities

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.utils.targets.BitmapTarget
import app.listeners2.CommentWidget

class CommentItemWidgetTarget(private val profileItemWidget: CommentWidget) : BitmapTarget() {
    override fun setError() {
        // If the drawable resolves to null, the avatar is left as it is.
        ContextCompat.getDrawable(profileItemWidget.context, R.drawable.avatar_empty_dummy)
                .also {
                    if (it != null) {
                        profileItemWidget.setAvatarDrawable(it)
                    }
                }
    }

    override fun setPrepare() {
        ContextCompat.getDrawable(profileItemWidget.context, R.drawable.avatar_empty_dummy)
                .also {
                    if (it != null) {
                        profileItemWidget.setAvatarDrawable(it)
                    }
                }
    }

    override fun setData(data: Bitmap?) {
        // A null bitmap is ignored, so the placeholder set during preparation stays.
        if (data != null) {
            profileItemWidget.setAvatarBitmap(data)
        }
    }


}
