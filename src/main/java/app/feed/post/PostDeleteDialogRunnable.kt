package app.feed.post

import account.TransitionManager
import mint.dating.R

/**
 * Closes the menu before asking for confirmation; ReloadRunnable is handed over as the dialog's
 * action.
 */
class PostDeleteDialogRunnable(private val fragment: PostFragment) : Runnable {
    override fun run() {
        fragment.closeMenu()
        TransitionManager.showConfirmDialog(
            fragment.requireContext(),
            R.drawable.pic_attention,
            null,
            fragment.getString(R.string.feeds_post_delete_query),
            ReloadRunnable(fragment.viewModel)
        )
    }
}
