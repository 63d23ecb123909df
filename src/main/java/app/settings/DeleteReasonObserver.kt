/*
 * Turns an emitted Pair of reason ID and flag into a DeleteProfileDialog whose arguments carry
 * both values, then shows it under DELETE_REASON_REQUEST_KEY while the fragment is added; a null
 * emission does nothing.
 */
package app.settings

import android.os.Bundle
import androidx.lifecycle.Observer
import app.links.setRequestKeyAndShow
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileDialog
import kotlin.Pair

class DeleteReasonObserver(private val fragment: DeleteProfileFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val pair = value as Pair<*, *>?
        if (pair != null) {
            // The cast goes through Number, so an Int or a Long first element both convert; a
            // value of any other shape throws ClassCastException.
            val reasonId = (pair.first as Number).toInt()
            val withAlternative = pair.second as Boolean

            val dialog = DeleteProfileDialog()
            val bundle = Bundle()
            bundle.putInt("extra.REASON_ID", reasonId)
            bundle.putBoolean("extra.WITH_ALTERNATIVE_ACTION", withAlternative)
            dialog.arguments = bundle

            // Stored before the isAdded check, so the fragment holds the dialog even when it is
            // not shown.
            fragment.deleteProfileDialog = dialog
            if (fragment.isAdded) {
                dialog.setRequestKeyAndShow(fragment.getParentFragmentManager(),
                    "DELETE_REASON_REQUEST_KEY")
            }
        }
    }
}
