package app.settings

import androidx.lifecycle.Observer
import app.deleteprofile.ComposeDialogHost
import app.links.setRequestKeyAndShow

class DeleteApprovalObserver(private val fragment: DeleteProfileFragment) : Observer<Void?> {
    /**
     * Each emission builds a new approval dialog. It is shown only while the fragment is attached,
     * otherwise it is dropped.
     */
    override fun onChanged(o: Void?) {
        val dialog = ComposeDialogHost()
        if (fragment.isAdded) {
            setRequestKeyAndShow(dialog, fragment.getParentFragmentManager(),
                "DELETE_APPROVAL_REQUEST_KEY")
        }
    }
}
