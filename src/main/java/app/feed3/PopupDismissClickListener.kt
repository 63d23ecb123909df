/*
 * Click handler that opens the feedback screen from the feed fragment's activity, then closes the
 * popup.
 */
package app.feed3

import android.view.View
import android.widget.PopupWindow

class PopupDismissClickListener(
    private val fragment: MyFeedsFragment,
    private val popup: PopupWindow,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.transition.openFeedbackScreen(fragment.requireActivity())
        popup.dismiss()
    }
}
