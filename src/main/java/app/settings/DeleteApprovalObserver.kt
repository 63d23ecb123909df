/*
 * Each emission, whose value is ignored, shows a new DeleteApprovalDialog in the parent fragment
 * manager under DELETE_APPROVAL_REQUEST_KEY, but only while the fragment is added.
 */
package app.settings

import androidx.lifecycle.Observer
import app.links.setRequestKeyAndShow
import ru.dalmenix.search2.activities.settings.dialog.DeleteApprovalDialog

class DeleteApprovalObserver(private val fragment: DeleteProfileFragment) : Observer<Void?> {
    override fun onChanged(o: Void?) {
        val dialog = DeleteApprovalDialog()
        if (fragment.isAdded) {
            dialog.setRequestKeyAndShow(fragment.getParentFragmentManager(),
                "DELETE_APPROVAL_REQUEST_KEY")
        }
    }
}
