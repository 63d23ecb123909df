/*
 * Shows text inside a FrameLayout whose background, vertical padding and text gravity are picked
 * by small integer indexes. The color, space and textGravity setters range-check an index and look
 * it up in the companion tables of drawables, padding dimensions and gravities. The text setter
 * trims the text and shows it either as plain text or as parsed HTML, depending on textAsHtml.
 * Styled attributes set every property during init, and all of them except textAsHtml go into a
 * Bundle on save and return through the setters on restore.
 */
package ru.dalmenix.search2.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import mint.dating.R
import ru.dalmenix.search.databinding.WidgetBalloonBinding

class BalloonWidget(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private val binding by lazy { WidgetBalloonBinding.bind(getChildAt(0)) }

    /**
     * Read only when text is assigned, so it must be set before text. It is not read from
     * attributes or saved, so text from XML and restored text both show as plain.
     */
    var textAsHtml: Boolean = false

    var color: Int = 0
        set(value) {
            // An equal value returns early, so the default 0 never reaches setBackgroundResource
            // in this setter.
            if (field == value) return
            if (value > 3 || value < 0) throw IllegalArgumentException()
            field = value
            setBackgroundResource(backgroundResources[value]!!)
        }

    var space: Int = 0
        set(value) {
            if (field == value) return
            if (value > 1 || value < 0) throw IllegalArgumentException()
            field = value
            val paddingId = verticalPaddings[value]!!
            val padding = context.resources.getDimension(paddingId).toInt()
            // Only top and bottom padding change; left and right keep their current values.
            binding.layout.setPadding(binding.layout.paddingLeft, padding, binding.layout.paddingRight, padding)
        }

    var text: String = ""
        set(value) {
            // The stored field is trimmed, while the HTML branch parses the value as it was passed
            // in.
            field = value.trim()
            if (textAsHtml) {
                binding.textView.text = Html.fromHtml(value)
            } else {
                binding.textView.text = field
            }
        }

    var textGravity: Int = 0
        set(value) {
            // 0 is left, 1 is centre and 2 is right, each entry centred vertically.
            if (value > 2 || value < 0) throw IllegalArgumentException()
            if (value == field) return
            field = value
            binding.textView.gravity = gravities[field]!!
        }

    var maxLines: Int
        get() = binding.textView.maxLines
        set(value) {
            binding.textView.maxLines = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_balloon, this)
        context.obtainStyledAttributes(attrs, R.styleable.BalloonWidget).apply {
            // Attributes are read by raw position in the styleable array rather than by named
            // R.styleable constants.
            color = getInt(0, 0)
            space = getInt(2, 0)
            text = getString(3) ?: ""
            // Integer.MAX_VALUE sets no line limit.
            maxLines = getInt(1, Integer.MAX_VALUE)
            textGravity = getInt(4, 0)
            recycle()
        }
        // Applies the background even when color stayed 0, because that case returned early in the
        // setter.
        setBackgroundResource(backgroundResources[color]!!)
    }

    override fun invalidate() {
        super.invalidate()
        // Invalidating the balloon also redraws the inner text view.
        binding.textView.invalidate()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle from onSaveInstanceState; any other state makes this cast throw
        // ClassCastException.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"))
        color = bundle.getInt("color", 0)
        space = bundle.getInt("space", 0)
        text = bundle.getString("text") ?: ""
        maxLines = bundle.getInt("maxLines", Integer.MAX_VALUE)
        textGravity = bundle.getInt("textGravity", 0)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable("SUPER_STATE", superState)
            putInt("color", color)
            putInt("space", space)
            putString("text", text)
            putInt("maxLines", maxLines)
            putInt("textGravity", textGravity)
        }
    }

    companion object {
        /**
         * LEFT and RIGHT are used instead of START and END, so the alignment does not flip in
         * right-to-left layouts.
         */
        @SuppressLint("RtlHardcoded")
        private val gravities = hashMapOf(
                0 to (Gravity.LEFT or Gravity.CENTER_VERTICAL)
                ,1 to Gravity.CENTER
                ,2 to (Gravity.RIGHT or Gravity.CENTER_VERTICAL))

        private val backgroundResources = hashMapOf(
                0 to R.drawable.balloon_background_gray_no_arrow
                ,1 to R.drawable.balloon_background_blue_no_arrow
                ,3 to R.drawable.balloon_background_cream_no_arrow)

        private val verticalPaddings = hashMapOf(
                0 to R.dimen.widgetBalloonVericalPaddingSmall
                ,1 to R.dimen.widgetBalloonVericalPaddingLarge)
    }
}
