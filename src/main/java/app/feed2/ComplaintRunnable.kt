package app.feed2

import androidx.fragment.app.Fragment
import app.feed.post.ComplaintReasonDialog
import app.links.setRequestKeyAndShow
import ru.dalmenix.search2.data.feed.FeedListData

/**
 * The "complain" item of a post's menu: closes the menu and asks for the reason. The answer comes
 * back to the fragment under "ITEM_COMPLAINT_REQUEST_KEY" plus the post id, where
 * ComplaintResultHandler sends it.
 */
class ComplaintRunnable(
    private val fragment: Fragment,
    private val menu: PostActionsDialog,
    private val feed: FeedListData
) : Runnable {
    override fun run() {
        menu.dialog.dismiss()
        if (fragment.isAdded) {
            ComplaintReasonDialog().setRequestKeyAndShow(
                fragment.parentFragmentManager,
                "ITEM_COMPLAINT_REQUEST_KEY" + feed.post.id
            )
        }
    }
}
