/*
 * Wraps a transparent AlertDialog around one inflated layout and exposes setters for its title,
 * message, icon and a single-view body. The property initializers inflate the root and find the
 * body container. Only then does the init block pass the root to setView and make the close icon
 * dismiss the dialog. Body padding is given in dp and scaled by the display density, with
 * dimension resources used for any side left null.
 */
package ru.dalmenix.search2.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import ru.dalmenix.search.R

class AlertViewDialog(context: Context) : AlertDialog(context, R.style.TransparentDialog) {
    private val mRoot: View = LayoutInflater.from(context).inflate(R.layout.dialog_tabor_alert, null)
    private val mBodyContainer: ViewGroup = mRoot.findViewById(R.id.bodyContainer)

    /**
     * A given side is scaled from dp to pixels and truncated, so 10 at density 2.75 gives 27; null
     * uses the pixel size of the dimension resource.
     */
    private fun getBodyPadding(side: Int?, dimen: Int, scale: Float): Int {
        return if (side != null) {
            (side * scale).toInt()
        } else {
            this@AlertViewDialog.context.resources.getDimensionPixelSize(dimen)
        }
    }

    fun setContent(content: View?) {
        // The spacer and the body container are shown in turn: the spacer only when content is
        // null, the container only when it is not.
        mRoot.findViewById<View>(R.id.bodySpacer)?.visibility = if (content == null) View.VISIBLE else View.GONE
        mBodyContainer.visibility = if (content != null) View.VISIBLE else View.GONE
        // Any earlier view is removed first, so the container holds at most one child, which
        // getContent returns.
        mBodyContainer.removeAllViews()
        if (content != null) mBodyContainer.addView(content)
    }

    /**
     * The body as a property, for callers that read or set it that way; the same as getContent and
     * setContent.
     */
    var content: View?
        @JvmName("contentBody") get() = getContent()
        /**
         * JvmName keeps these accessors from clashing on the JVM with the getContent and
         * setContent methods of the same signatures.
         */
        @JvmName("setContentBody") set(value) = setContent(value)

    fun getContent(): View? {
        return if (mBodyContainer.childCount == 0) {
            null
        } else {
            mBodyContainer.getChildAt(0)
        }
    }

    /**
     * Only top must be passed; each side left null takes its dimension resource.
     */
    fun setContentPadding(
        top: Int?,
        bottom: Int? = null,
        left: Int? = null,
        right: Int? = null
    ) {
        val scale = context.resources.displayMetrics.density
        mBodyContainer.setPadding(
            getBodyPadding(left, R.dimen.dialog_horizontal_margin, scale),
            getBodyPadding(top, R.dimen.dialog_top_margin, scale),
            getBodyPadding(right, R.dimen.dialog_horizontal_margin, scale),
            getBodyPadding(bottom, R.dimen.dialog_bottom_margin, scale)
        )
    }

    fun setHeaderText(text: String) {
        mRoot.findViewById<TextView>(R.id.messageText)?.apply {
            // Blank text hides the message view but is still assigned to it.
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
            this.text = text
        }
    }

    fun getHeaderText(): String = mRoot.findViewById<TextView>(R.id.messageText)?.text?.toString() ?: ""


    fun setHeaderTitle(text: String) {
        mRoot.findViewById<TextView>(R.id.titleText)?.apply {
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
            this.text = text
        }
    }

    fun getHeaderTitle(): String = mRoot.findViewById<TextView>(R.id.titleText)?.text?.toString() ?: ""

    /**
     * None of these methods hide the icon again after it is shown.
     */
    fun setIconResource(@DrawableRes drawableRes: Int) {
        mRoot.findViewById<ImageView>(R.id.headerIcon)?.apply {
            visibility = View.VISIBLE
            setImageResource(drawableRes)
        }
    }

    /**
     * Sends the platform title call to the custom title view instead of the dialog's own title.
     */
    override fun setTitle(@StringRes textRes: Int) {
        setHeaderTitle(context.getString(textRes))
    }

    fun setHeaderText(@StringRes textRes: Int) {
        setHeaderText(context.getString(textRes))
    }

    init {
        setView(mRoot)
        mRoot.findViewById<ViewGroup>(R.id.vgCloseIcon).setOnClickListener { dismiss() }
    }
}
