/*
 * Collects the text, duration and an optional bottom offset through chained setters. build then
 * creates a styled platform Toast and wraps it in a ToastHolder that exposes only show and cancel.
 * Each call to build makes a new Toast from the current settings.
 */
package ru.dalmenix.search2.dialogs

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import ru.dalmenix.search.R

class TaborToastBuilder(private val context: Context) {

    interface ToastHolder {
        fun show()
        fun cancel()
    }

    private var text = ""
    private var duration = Toast.LENGTH_LONG
    /**
     * -1 means no offset, so the toast keeps its default position; an offset of exactly -1
     * therefore cannot be requested.
     */
    private var bottomOffset = -1

    fun setLongDuration(): TaborToastBuilder = apply { duration = Toast.LENGTH_LONG }

    fun setShortDuration(): TaborToastBuilder = apply { duration = Toast.LENGTH_SHORT }

    fun setBottomOffset(bottomOffset: Int): TaborToastBuilder = apply { this.bottomOffset = bottomOffset }

    fun setText(text: String): TaborToastBuilder = apply { this.text = text }

    private fun styled(toast: Toast): Toast {
        // When the toast has no view, the background, margin and text styling steps are all
        // skipped, and only the gravity is applied.
        toast.view?.setBackgroundResource(R.drawable.tabor_toast_rect)

        val textView = toast.view?.findViewById<TextView>(android.R.id.message)
        (textView?.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.topMargin = 0
            layoutParams.bottomMargin = 0
        }

        textView?.includeFontPadding = false
        textView?.setTextColor(Color.WHITE)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

        if (bottomOffset != -1) {
            toast.setGravity(Gravity.BOTTOM, 0, bottomOffset)
        }

        return toast
    }

    fun build(): ToastHolder {
        return ToastHolderImpl(
            styled(Toast.makeText(context, text, duration))
        )
    }

    private class ToastHolderImpl(private val toast: Toast) : ToastHolder {
        override fun show() = toast.show()
        override fun cancel() = toast.cancel()
    }
}
