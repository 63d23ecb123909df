package editpost

import actions.ActivityAction
import androidx.lifecycle.Observer
import mint.dating.R
import app.listeners2.DeferredRunnable
import menu.MenuFrameBuilder
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.structures.feed.post.PostType

class PostTypeObserver(
    private val activity: EditPostActivity
) : Observer<PostType?> {

    override fun onChanged(it: PostType?) {
        if (it != null) {
            // Clearing first keeps entries from the previous post type out of the menu.
            activity.binding.menuFrame.clearMenu()
            MenuFrameBuilder(activity.binding.menuFrame).apply {
                // Private posts offer going public and delete. Public posts offer going private,
                // changing the theme, and delete.
                if (it == PostType.PRIVATE) {
                    addItem(DeferredRunnable(1, activity), R.string.edit_post_to_public)
                    addItem(ConfirmDeletePostTask(activity), R.string.edit_post_delete_post)
                } else {
                    addItem(BuyCitySideEffectCoroutine(activity), R.string.edit_post_to_private)
                    ActivityAction(1, activity).let {
                        addItem(it, R.string.edit_post_change_theme)
                    }
                    addItem(ConfirmDeletePostRetryTask(activity), R.string.edit_post_delete_post)
                }
            }
        }
    }
}
