package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import mint.dating.R

/**
 * Alert dialog made of an optional header icon, an optional title and one body view given by the
 * caller. The header parts stay hidden until they are set.
 */
class AppAlertDialog(context: Context) : AlertDialog(context) {
    private val root: View = LayoutInflater.from(context).inflate(R.layout.dialog_app_alert, null)
    private val headerIcon: ImageView = root.findViewById(R.id.appAlertHeaderIcon)
    private val titleView: TextView = root.findViewById(R.id.appAlertTitle)
    private val bodyContainer: FrameLayout = root.findViewById(R.id.appAlertBody)

    init {
        setView(root)
    }

    fun setTitleText(title: String) {
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows a resource title in the dialog's own title view instead of the platform title.
     */
    override fun setTitle(titleId: Int) {
        setTitleText(context.getString(titleId))
    }

    fun setHeaderIcon(@DrawableRes res: Int) {
        headerIcon.setImageResource(res)
        headerIcon.visibility = View.VISIBLE
    }

    /**
     * Replaces the body with [view], which takes the full width of the dialog.
     */
    fun setBodyView(view: View) {
        bodyContainer.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        bodyContainer.addView(
            view,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Padding of the body in dp; a null side keeps the default margin of the dialogs
     * (dialog_horizontal_margin at the sides, dialog_bottom_margin below, none above).
     */
    fun applyPadding(top: Int?, bottom: Int?, left: Int?, right: Int?) {
        val density = context.resources.displayMetrics.density
        val horizontal = context.resources.getDimensionPixelSize(R.dimen.dialog_horizontal_margin)
        val bottomDefault = context.resources.getDimensionPixelSize(R.dimen.dialog_bottom_margin)
        bodyContainer.setPadding(
            left?.let { (it * density).toInt() } ?: horizontal,
            top?.let { (it * density).toInt() } ?: 0,
            right?.let { (it * density).toInt() } ?: horizontal,
            bottom?.let { (it * density).toInt() } ?: bottomDefault,
        )
    }
}
