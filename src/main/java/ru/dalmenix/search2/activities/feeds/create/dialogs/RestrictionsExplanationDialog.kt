/*
 * Shows a static explanation of restrictions in an AlertViewDialog built from an inflated layout,
 * and its done button closes it.
 */
package ru.dalmenix.search2.activities.feeds.create.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search2.dialogs.AlertViewDialog

class RestrictionsExplanationDialog : DialogFragment() {
    companion object {
        fun newInstance(): RestrictionsExplanationDialog {
            return RestrictionsExplanationDialog()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent because the view is handed to the dialog rather than attached
        // here.
        val contentView = layoutInflater.inflate(R.layout.fragment_restrictions_explanation_dialog, null)

        // The safe call skips the listener if the layout has no doneButton.
        contentView.findViewById<View>(R.id.doneButton)?.setOnClickListener {
            dismiss()
        }

        return AlertViewDialog(contentView.context).apply {
            setContent(contentView)
            setContentPadding(0, 0, 0, 0)
        }
    }
}
