package app.feed.post

import mint.dating.R

/**
 * Closes the menu before asking for confirmation; DeletePostRunnable is handed over as the
 * dialog's action.
 */
class PostDeleteDialogRunnable(private val fragment: PostFragment) : Runnable {
    override fun run() {
        fragment.closeMenu()
        fragment.transition.showConfirmDialog(
            fragment.requireContext(),
            R.string.feeds_post_delete,
            null,
            fragment.getString(R.string.feeds_post_delete_query),
            DeletePostRunnable(fragment.postViewModel)
        )
    }
}
