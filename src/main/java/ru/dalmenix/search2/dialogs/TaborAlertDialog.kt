/*
 * Wraps AlertDialog around one inflated root that holds a header container and a body container.
 * The header is re-inflated from the layout that headerStyle selects, and the body holds a single
 * content view. The title, color and icon accessors look their view up in mRoot on every call, so
 * they act on whichever header is currently inflated and do nothing when the id is absent.
 * Switching headerStyle rebuilds the header and carries over only the title and its size.
 */
package ru.dalmenix.search2.dialogs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import mint.dating.R

class TaborAlertDialog(context: Context) : AlertDialog(context) {
    companion object {
        const val TRANSPARENT_HEADER = 0
        const val SOLID_HEADER = 1

        private val headerResMap = mapOf(
                TRANSPARENT_HEADER to R.layout.dialog_tabor_transparent_header_alert,
                SOLID_HEADER to R.layout.dialog_tabor_solid_header_alert
        )
    }

    private val mRoot: View = LayoutInflater.from(context).inflate(R.layout.dialog_tabor_alert, null)
    private val mHeaderContainer: ViewGroup = mRoot.findViewById(R.id.headerContainer)
    private val mBodyContainer: ViewGroup = mRoot.findViewById(R.id.bodyContainer)

    var title: String
        get() = mRoot.findViewById<TextView>(R.id.headerText)?.text?.toString() ?: ""
        set(value) {
            mRoot.findViewById<TextView>(R.id.headerText)?.text = value
        }

    /**
     * Reads in pixels but writes in sp, so writing back a value that was read changes the size
     * unless it is converted first.
     */
    var titleTextSize: Float
        get() = mRoot.findViewById<TextView>(R.id.headerText)?.textSize ?: 0f
        set(value) {
            mRoot.findViewById<TextView>(R.id.headerText)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        }

    fun setTitleColor(@ColorRes color: Int) {
        mRoot.findViewById<TextView>(R.id.headerText)?.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setBackgroundDrawable(@DrawableRes id: Int) {
        mRoot.findViewById<ImageView>(R.id.ivBackground)?.setImageDrawable(ContextCompat.getDrawable(context, id))
    }

    fun setCloseIcon(@DrawableRes id: Int) {
        mRoot.findViewById<ImageView>(R.id.closeIcon)?.setImageDrawable(ContextCompat.getDrawable(context, id))
    }

    fun setIconResource(@DrawableRes res: Int) {
        mRoot.findViewById<ImageView>(R.id.headerIcon)?.visibility = View.VISIBLE
        mRoot.findViewById<ImageView>(R.id.headerIcon)?.setImageResource(res)
    }

    fun setCloseIconRippleColor(@ColorRes color: Int) {
        // RippleDrawable exists only from Lollipop on, so older versions leave the close icon
        // background untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
        (mRoot.findViewById<ViewGroup>(R.id.vgCloseIcon)?.background as RippleDrawable).setColor(
                ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_enabled)),
                        kotlin.intArrayOf(ContextCompat.getColor(context, color))
                )
        )
    }

    var content: View?
        get() = if (mBodyContainer.childCount == 0) null else mBodyContainer.getChildAt(0)
        set(value) {
            mBodyContainer.removeAllViews()
            mBodyContainer.addView(value)
        }

    var headerStyle: Int = 0
        set(value) {
            // Title and size are captured before the old header is removed and are then written
            // into the new one. textSize comes back in pixels, so it is divided by scaledDensity:
            // 42 px at a scaled density of 3 becomes 14 sp. A size of 0 means no header text view
            // was found, and it is not copied. Any style other than the two constants makes the
            // map lookup fail on !!.
            val title = title
            val titleTextSize = titleTextSize
            field = value
            mHeaderContainer.removeAllViews()
            LayoutInflater.from(context!!).inflate(headerResMap[value]!!, mHeaderContainer).findViewById<ViewGroup>(R.id.vgCloseIcon)?.setOnClickListener { dismiss() }
            this.title = title
            if (titleTextSize > 0)
                this.titleTextSize = titleTextSize / context.resources.displayMetrics.scaledDensity
        }

    init {
        // Builds the default header before the root view is handed to AlertDialog.
        headerStyle = TRANSPARENT_HEADER
        setView(mRoot)
    }

    fun setContentPadding(top: Int?, bottom: Int? = null, left: Int? = null, right: Int? = null) {
        val density = context.resources.displayMetrics.density
        mBodyContainer.setPadding(
                getBodyPadding(left, R.dimen.dialog_horizontal_margin, density),
                getBodyPadding(top, R.dimen.dialog_vertical_margin, density),
                getBodyPadding(right, R.dimen.dialog_horizontal_margin, density),
                getBodyPadding(bottom, R.dimen.dialog_bottom_margin, density)
        )
    }

    private fun getBodyPadding(side: Int?, @DimenRes id: Int, scale: Float): Int {
        // An explicit side is taken in dp and scaled by density, so 8 at density 2.0 gives 16 px;
        // null uses the resource's pixel size.
        return if (side != null)
            (side * scale).toInt()
        else
            context.resources.getDimensionPixelSize(id)
    }

    fun setBodyFullHeight() {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.BELOW, 0)
        mBodyContainer.layoutParams = params
    }

    override fun setTitle(titleId: Int) {
        // Resource titles go into the custom header text; this override does not set AlertDialog's
        // own title.
        val title = context.getString(titleId)
        this.title = title
    }
}
