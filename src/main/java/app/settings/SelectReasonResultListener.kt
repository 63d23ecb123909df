package app.settings

import android.os.Bundle
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileRateAppDialog
import ru.dalmenix.search2.activities.settings.dialog.SelectDeleteReasonDialog
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.showWithResult

/**
 * The chosen reason: FOUND first asks the user to rate the app, every other reason goes on to the
 * reason's own dialog.
 */
class SelectReasonResultListener(private val fragment: DeleteProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val reasonId = SelectDeleteReasonDialog.unpackReasonId(result)
        if (reasonId == DeleteProfileReason.FOUND.id) {
            if (fragment.isAdded) {
                DeleteProfileRateAppDialog().showWithResult(fragment.parentFragmentManager, null, "RATE_APP_REQUEST_KEY")
            }
        } else {
            fragment.viewModel.onDeleteReasonSelected(reasonId)
        }
    }
}
