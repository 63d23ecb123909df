/*
 * Shows the status-deleted message with its restore label through snackbarController and waits for
 * its result. It then clears the fragment's status. If the action was performed, it resubmits the
 * saved id to the presenter as a SubmitTextAction.
 */
package app.userprofile

import app.ui.bottomsheet.w2_2
import app.ui.bottomsheet.x2_2
import app.ui.bottomsheet.y2_2

class StatusDeletedUndoCoroutine(
    private val statusId: String?,
    private val snackbarController: x2_2,
    private val fragment: UserProfileFragment
) {
    suspend operator fun invoke() {
        // With no status id there is nothing to restore, so no message is shown.
        val id = statusId ?: return
        val statusIdLocal = id
        snackbarController.a(
            x2_2.b_2(
                fragment.getString(mint.dating.R.string.status_deleted_snackbar),
                fragment.getString(mint.dating.R.string.status_deleted_snackbar_restore),
                w2_2.Long
            )
        ).let { result ->
            fragment.status.value = null
            if (result == y2_2.ActionPerformed) {
                fragment.presenter.processAction(UserProfileViewModel.UserProfileAction.SubmitTextAction(statusIdLocal))
            }
        }
    }
}
