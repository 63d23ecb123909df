package app.feed2

import android.view.View
import android.widget.PopupWindow
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

/**
 * Closes the feeds toolbar popup and opens the user's own feeds.
 */
class DismissAndOpenClickListener(
    private val fragment: FeedsFragment,
    private val popup: PopupWindow
) : View.OnClickListener {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onClick(view: View) {
        popup.dismiss()
        transition.openMyFeeds(fragment.requireActivity())
    }
}
