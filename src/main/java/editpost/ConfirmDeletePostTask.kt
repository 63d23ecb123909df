/*
 * Runnable that asks, through the activity's transition manager, whether the post should be
 * deleted, using an attention icon and the delete-query string.
 */
package editpost

import mint.dating.R
import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

class ConfirmDeletePostTask(
    private val activity: EditPostActivity
) : Runnable {

    override fun run() {
        val transitionManager = activity.transitionManager
        // The third argument is null, and a BalanceFragment built from 0 and the activity's view
        // model is passed as the last argument.
        transitionManager.showConfirmDialog(
            activity,
            R.drawable.pic_attention,
            null,
            activity.getString(R.string.edit_post_delete_query),
            BalanceFragment(0, activity.viewModel)
        )
    }
}
