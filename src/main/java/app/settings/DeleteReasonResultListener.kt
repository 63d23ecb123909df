package app.settings

import android.os.Bundle
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileDialog

/**
 * The reason's dialog answered: the reward it offered is taken instead of the deletion, or the
 * profile is deleted with the feedback given.
 */
class DeleteReasonResultListener(private val fragment: DeleteProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val reasonId = DeleteProfileDialog.unpackReasonId(result)
        if (DeleteProfileDialog.unpackIsAlternativeActionSelected(result)) {
            fragment.viewModel.useRemoveRewards(reasonId)
        } else {
            fragment.viewModel.deleteProfile(reasonId, DeleteProfileDialog.unpackFeedback(result))
        }
    }
}
