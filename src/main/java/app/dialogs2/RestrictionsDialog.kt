/*
 * Shows the restrictions explanation layout in an AppAlertDialog with all padding set to zero; the
 * done button closes it.
 */
package app.dialogs2

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import dialogs.AppAlertDialog
import mint.dating.R

class RestrictionsDialog : DialogFragment() {

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = layoutInflater.inflate(R.layout.fragment_restrictions_explanation_dialog, null)
        // The safe call means no listener is attached if the layout has no doneButton;
        // DismissClickListener receives this fragment.
        dialogView.findViewById<View>(R.id.doneButton)?.setOnClickListener(DismissClickListener(this))
        val dialog = AppAlertDialog(dialogView.context)
        dialog.setBodyView(dialogView)
        dialog.applyPadding(0, 0, 0, 0)
        return dialog
    }
}
