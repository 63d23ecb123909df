package pay.fragment

import app.feed.post.PostFragment
import app.feed.post.ComplaintReasonDialog
import app.links.setRequestKeyAndShow

// Kind 0 syncs the popup state of a ColorTheme; any other kind shows the complaint dialog of a PostFragment.
class DispatchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            // target must match kind; a mismatch throws ClassCastException.
            0 -> (target as ColorTheme).run {
                val showing = popupView.isPopupShowing()
                this.setPopupShowing(showing)
                wasPopupShowing = showing
            }
            else -> {
                val fragment = target as PostFragment
                // The fragment may be detached by the time this runs, and parentFragmentManager
                // would throw then, so the dialog is skipped.
                if (fragment.isAdded) {
                    val dialog = ComplaintReasonDialog()
                    val fm = fragment.parentFragmentManager
                    setRequestKeyAndShow(dialog, fm, "COMPLAINT_REQUEST_KEY")
                }
            }
        }
    }
}
