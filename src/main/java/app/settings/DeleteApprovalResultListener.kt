package app.settings

import android.os.Bundle
import ru.dalmenix.search2.activities.settings.dialog.SelectDeleteReasonDialog
import ru.dalmenix.search2.showWithResult

/**
 * The user confirmed the deletion: the reasons are offered next. A detached fragment shows
 * nothing.
 */
class DeleteApprovalResultListener(private val fragment: DeleteProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        if (fragment.isAdded) {
            SelectDeleteReasonDialog().showWithResult(fragment.parentFragmentManager, null, "SELECT_REASON_REQUEST_KEY")
        }
    }
}
