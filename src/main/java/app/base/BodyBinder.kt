package app.base

import android.graphics.Bitmap
import app.imagetargets.ImageLoaderTarget
import app.listeners2.CommentWidget
import org.joda.time.DateTime

/**
 * Loads a sticker comment's image into the widget's sticker body. The date and reply name are set
 * before loadUrl, so each state shows them beside the sticker.
 */
class BodyBinder(private val commentWidget: CommentWidget) : ImageLoaderTarget() {

    lateinit var putDate: DateTime

    var answerName: String? = null

    override fun setPrepare() {
        // No bitmap yet: the sticker area is shown empty while it loads.
        commentWidget.showAvatar(null, putDate, answerName)
    }

    override fun setError() {
        commentWidget.showAvatar(null, putDate, answerName)
    }

    override fun setData(data: Bitmap?) {
        commentWidget.showAvatar(data, putDate, answerName)
    }
}
