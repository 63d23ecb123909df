/*
 * Builds the call-already dialog by inflating its content layout, checking that both text views
 * exist, and placing the layout as the body of a CustomAlertDialog. The dialog's title comes from
 * a string resource.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import mint.dating.R

class CallAlreadyDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_content_call_already, null, false)
        // Each lookup throws a NullPointerException that names the missing resource id, so a
        // layout without either view fails when the dialog is created.
        val detailsView = ViewBindings.findChildViewById<TextView>(view, R.id.detailsTextView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.detailsTextView)))
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.titleTextView)))
        val dialog = CustomAlertDialog(requireContext())
        dialog.setTitleText(getString(R.string.call_permission_forbid_dialog_header))
        // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        dialog.setBodyView(view as ConstraintLayout)
        return dialog
    }
}
