package actions

import ru.dalmenix.search2.activities.feeds.edit.EditPostActivity

/**
 * Menu action of the post editor that offers the themes to choose from; the choice comes back
 * through EditPostActivity.onThemeSelected. kind 1 is the only kind the editor passes.
 */
class ActivityAction(
    private val kind: Int,
    private val activity: EditPostActivity
) : Runnable {

    override fun run() {
        activity.viewModel.publishInterests()
    }
}
