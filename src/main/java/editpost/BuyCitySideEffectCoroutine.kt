package editpost

import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity
import ru.dalmenix.structures.feed.post.PostType

/**
 * Menu action of the post editor that makes a public post private; a private post has no theme.
 */
class BuyCitySideEffectCoroutine(
    private val activity: EditPostActivity
) : Runnable {

    override fun run() {
        activity.viewModel.setPostType(PostType.PRIVATE, null)
    }
}
