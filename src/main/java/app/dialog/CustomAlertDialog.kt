/*
 * An AlertDialog with a transparent style and a custom layout, which is inflated once at
 * construction. The title, message, icon and spacer setters find their view by id and do nothing
 * if that id is absent. Callers fill in the title, message, header icon and one body view, and
 * applyPadding sets the body's padding from dp values or dimension resources. The close icon
 * dismisses the dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import mint.dating.R

class CustomAlertDialog(context: Context) : AlertDialog(context, R.style.TransparentDialog) {
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.dialog_tabor_alert, null)
    val bodyContainer: ViewGroup = contentView.findViewById(R.id.bodyContainer)

    init {
        // Hand the inflated layout to the alert controller, without the default view spacing
        setView(contentView)
        contentView.findViewById<ViewGroup>(R.id.vgCloseIcon).setOnClickListener { this.dismiss() }
    }

    /**
     * Converts dp to pixels by truncating, so 10 dp at density 2.75 gives 27.5 and then 27. A null
     * value falls back to the pixel size of dimenRes.
     */
    fun resolveDimen(value: Int?, dimenRes: Int, density: Float): Int {
        return value?.let { (it * density).toInt() }
                ?: context.getResources().getDimensionPixelSize(dimenRes)
    }

    /**
     * Sends a resource title through setTitleText, so it lands in the layout's titleText view.
     */
    override fun setTitle(@StringRes resId: Int) {
        setTitleText(context.getString(resId))
    }

    fun getBodyChild(): View? {
        if (bodyContainer.getChildCount() == 0) {
            return null
        }
        // Only the first child is returned, since setBodyView keeps at most one.
        return bodyContainer.getChildAt(0)
    }

    fun setBodyView(view: View?) {
        // With no body view, the spacer is shown and the container is hidden; with a body view,
        // the reverse.
        contentView.findViewById<View>(R.id.bodySpacer)?.setVisibility(if (view != null) View.GONE else View.VISIBLE)
        bodyContainer.setVisibility(if (view != null) View.VISIBLE else View.GONE)
        // Clearing first keeps a single body view. A view that already has a parent makes addView
        // throw IllegalStateException.
        bodyContainer.removeAllViews()
        if (view != null) {
            bodyContainer.addView(view)
        }
    }

    fun setMessage(value: String) {
        contentView.findViewById<TextView>(R.id.messageText)?.let {
            // The view is hidden when the value is blank; the text is still set.
            it.setVisibility(if (value.isBlank()) View.GONE else View.VISIBLE)
            it.setText(value)
        }
    }

    fun setTitleText(value: String) {
        contentView.findViewById<TextView>(R.id.titleText)?.let {
            it.setVisibility(if (value.isBlank()) View.GONE else View.VISIBLE)
            it.setText(value)
        }
    }

    fun setHeaderIcon(@DrawableRes resId: Int) {
        contentView.findViewById<ImageView>(R.id.headerIcon)?.let {
            // The icon is always made visible, and no method here hides it again.
            it.setVisibility(View.VISIBLE)
            it.setImageResource(resId)
        }
    }

    /**
     * top must be passed but may be null. For each side, null means the default dimension, and
     * left and right share dialog_horizontal_margin.
     */
    fun applyPadding(top: Int?, bottom: Int? = null, left: Int? = null, right: Int? = null) {
        val density = context.getResources().getDisplayMetrics().density
        val leftPx = resolveDimen(left, R.dimen.dialog_horizontal_margin, density)
        val topPx = resolveDimen(top, R.dimen.dialog_top_margin, density)
        val rightPx = resolveDimen(right, R.dimen.dialog_horizontal_margin, density)
        val bottomPx = resolveDimen(bottom, R.dimen.dialog_bottom_margin, density)
        bodyContainer.setPadding(leftPx, topPx, rightPx, bottomPx)
    }
}
