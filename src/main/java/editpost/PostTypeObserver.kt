/*
 * Rebuilds the activity's menu frame whenever the post type changes, with different entries for
 * private and public posts.
 */
package editpost

import actions.ActivityAction
import androidx.lifecycle.Observer
import mint.dating.R
import app.listeners2.DeferredRunnable
import ru.dalmenix.search.widgets.menuframe.TaborMenuBuilder
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.structures.feed.post.PostType

class PostTypeObserver(
    private val activity: EditPostActivity
) : Observer<PostType?> {

    override fun onChanged(postType: PostType?) {
        if (postType != null) {
            // The old entries are cleared first, so switching type does not stack menus.
            activity.binding.menuFrame.clearEntries()
            TaborMenuBuilder(activity.binding.menuFrame).apply {
                // A private post gets two entries. Any other type gets three, including the
                // change-theme entry.
                if (postType == PostType.PRIVATE) {
                    appendTextMenu(R.string.edit_post_to_public, DeferredRunnable(1, activity))
                    // Both delete entries open the same confirm dialog.
                    appendTextMenu(R.string.edit_post_delete_post, ConfirmDeletePostTask(activity))
                } else {
                    appendTextMenu(R.string.edit_post_to_private, BuyCitySideEffectCoroutine(activity))
                    ActivityAction(1, activity).let {
                        appendTextMenu(R.string.edit_post_change_theme, it)
                    }
                    appendTextMenu(R.string.edit_post_delete_post, ConfirmDeletePostRetryTask(activity))
                }
            }
        }
    }
}
