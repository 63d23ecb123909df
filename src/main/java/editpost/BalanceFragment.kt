package editpost

/**
 * Approve action of the post editor's delete confirmation: deletes the post of the view model.
 * kind 0 is the only kind the editor passes.
 */
class BalanceFragment(
    private val kind: Int,
    private val viewModel: EditPostViewModel
) : Runnable {

    override fun run() {
        viewModel.feedsRepo.deletePost(viewModel.feedId, ItemActionCallback(viewModel))
    }
}
