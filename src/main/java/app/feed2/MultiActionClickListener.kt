package app.feed2

import android.view.View
import android.widget.PopupWindow

/**
 * Closes the feeds toolbar popup when its entry for the screen already shown is clicked.
 */
class MultiActionClickListener(
    private val kind: Int,
    private val popup: PopupWindow
) : View.OnClickListener {
    override fun onClick(view: View) {
        popup.dismiss()
    }
}
