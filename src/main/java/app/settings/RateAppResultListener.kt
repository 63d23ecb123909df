package app.settings

import android.os.Bundle
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileRateAppDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileRateAppGooglePlayDialog
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.showWithResult

/**
 * Five stars that were not cancelled lead to the store's rating dialog; any other rating goes on
 * with the FOUND reason.
 */
class RateAppResultListener(private val fragment: DeleteProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val rate = DeleteProfileRateAppDialog.unpackRate(result)
        if (rate == 5 && !DeleteProfileRateAppDialog.unpackIsCancelled(result)) {
            if (fragment.isAdded) {
                DeleteProfileRateAppGooglePlayDialog().showWithResult(
                    fragment.parentFragmentManager, null, "RATE_APP_GOOGLE_PLAY_REQUEST_KEY"
                )
            }
        } else {
            fragment.viewModel.onDeleteReasonSelected(DeleteProfileReason.FOUND.id)
        }
    }
}
