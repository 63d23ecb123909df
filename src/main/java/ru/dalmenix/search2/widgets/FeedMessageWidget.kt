/*
 * Shows an optional text message and an optional preview image inside one vertical compound view
 * whose children come from a layout inflated into itself. Every public setter changes one child's
 * content and visibility, then recomputes a spacer so that it shows only when both the image and
 * the text are showing.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.WidgetFeedMessageBinding

class FeedMessageWidget : LinearLayout {

    /**
     * Created lazily on first access, which comes after init has inflated the child views into
     * this view, so the bind can find them.
     */
    private val binding by lazy { WidgetFeedMessageBinding.bind(this) }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Vertical orientation stacks the preview, the spacer and the message.
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.widget_feed_message, this)
    }

    /**
     * The spacer only separates two visible children, so with a preview but a null message it
     * becomes GONE and the preview has no gap below it.
     */
    private fun updateSpacer() {
        binding.imageMessageSpacerView.visibility =
            if (binding.previewImageView.visibility == View.VISIBLE && binding.messageTextView.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun setMessage(message: String?) {
        if (message == null) {
            // A null message clears the old text and collapses the view so it takes no space.
            binding.messageTextView.text = ""
            binding.messageTextView.visibility = View.GONE
        } else {
            binding.messageTextView.text = message
            binding.messageTextView.visibility = View.VISIBLE
        }
        // Runs after the visibility change because the spacer decision reads the visibility just
        // set.
        updateSpacer()
    }

    fun setPreview(bitmap: Bitmap?) {
        if (bitmap == null) {
            binding.previewImageView.setImageDrawable(null)
            binding.previewImageView.visibility = View.GONE
        } else {
            binding.previewImageView.setImageBitmap(bitmap)
            binding.previewImageView.visibility = View.VISIBLE
        }
        updateSpacer()
    }

    /**
     * Unlike the Bitmap overload there is no empty case here, so the preview always becomes
     * visible.
     */
    fun setPreview(@DrawableRes res: Int) {
        binding.previewImageView.setImageResource(res)
        binding.previewImageView.visibility = View.VISIBLE
        updateSpacer()
    }
}
