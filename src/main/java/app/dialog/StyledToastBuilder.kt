/*
 * Builds styled toasts. Callers set message, duration and yOffset, and each build call creates a
 * fresh Toast wrapped in a ToastHandle whose show displays it. The background and text styling go
 * through the toast's view, so when getView returns null only the text, duration and position
 * apply.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import mint.dating.R

class StyledToastBuilder(context: Context) {
    val context = context
    var message: String = ""
    var duration: Int = Toast.LENGTH_LONG

    // Vertical offset from the bottom edge; -1 keeps the default position
    var yOffset: Int = -1

    fun build(): ToastHandle {
        val toast = Toast.makeText(context, message, duration)
        val view = toast.getView()
        view?.setBackgroundResource(R.drawable.tabor_toast_rect)
        val messageView = view?.findViewById<TextView?>(android.R.id.message)
        (messageView?.getLayoutParams() as? ViewGroup.MarginLayoutParams)?.apply {
            leftMargin = 0
            rightMargin = 0
            topMargin = 0
            bottomMargin = 0
        }
        messageView?.setIncludeFontPadding(false)
        messageView?.setTextColor(Color.WHITE)
        // In sp, so the size follows the user's font scale.
        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // Any value other than -1, including 0, pins the toast to the bottom. For example, yOffset
        // 0 puts it at the bottom edge with no gap.
        if (yOffset != -1) {
            // x stays at 0.
            toast.setGravity(Gravity.BOTTOM, 0, yOffset)
        }
        return ToastHandle(toast)
    }

    class ToastHandle(
        toast: Toast
    ) {
        val toast = toast

        fun show() {
            toast.show()
        }
    }
}
