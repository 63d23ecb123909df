package app.settings

import android.os.Bundle
import ru.dalmenix.search2.data.enums.DeleteProfileReason

/** Whatever the store dialog returns, the deletion goes on with the FOUND reason. */
class RateAppGooglePlayResultListener(private val fragment: DeleteProfileFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        fragment.viewModel.onDeleteReasonSelected(DeleteProfileReason.FOUND.id)
    }
}
