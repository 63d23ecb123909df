package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.links.deliverResultToParent
import mint.dating.R

/**
 * Asks whether to block a user ([USERNAME_EXTRA] names them), to complain about them, or both.
 * Accept is enabled once either is checked; it hands the fragment that showed the dialog with
 * setRequestKeyAndShow [IGNORE_FLAG_EXTRA], [COMPLAINT_FLAG_EXTRA] and its own arguments under
 * [IN_ARGUMENTS_EXTRA]. Cancel closes without an answer.
 */
class ReportDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply { setText(R.string.ignore_complaint_dialog_title) })
        val ignoreBox = CheckBox(context).apply { setText(R.string.ignore_complaint_dialog_ignore_checkbox) }
        root.addView(ignoreBox)
        root.addView(TextView(context).apply {
            // A missing name formats as an empty one.
            text = getString(R.string.ignore_complaint_dialog_ignore_text, arguments?.getString(USERNAME_EXTRA).orEmpty())
        })
        val complaintBox = CheckBox(context).apply { setText(R.string.ignore_complaint_dialog_complaint_checkbox) }
        root.addView(complaintBox)
        root.addView(TextView(context).apply { setText(R.string.ignore_complaint_dialog_complaint_description) })

        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val cancelButton = Button(context).apply { setText(R.string.ignore_complaint_dialog_cancel) }
        cancelButton.setOnClickListener { dismiss() }
        val acceptButton = Button(context).apply {
            setText(R.string.ignore_complaint_dialog_accept)
            isEnabled = false
        }
        val checkForm = { acceptButton.isEnabled = ignoreBox.isChecked || complaintBox.isChecked }
        ignoreBox.setOnCheckedChangeListener { _, _ -> checkForm() }
        complaintBox.setOnCheckedChangeListener { _, _ -> checkForm() }
        acceptButton.setOnClickListener {
            val result = Bundle()
            result.putBoolean(IGNORE_FLAG_EXTRA, ignoreBox.isChecked)
            result.putBoolean(COMPLAINT_FLAG_EXTRA, complaintBox.isChecked)
            arguments?.let { result.putBundle(IN_ARGUMENTS_EXTRA, it) }
            // Sent before dismiss, while the dialog is still attached.
            deliverResultToParent(result)
            dismiss()
        }
        buttons.addView(cancelButton)
        buttons.addView(acceptButton)
        root.addView(buttons)
        return root
    }

    companion object {
        const val IGNORE_FLAG_EXTRA = "IGNORE_FLAG_EXTRA"
        const val COMPLAINT_FLAG_EXTRA = "COMPLAINT_FLAG_EXTRA"
        const val USERNAME_EXTRA = "USERNAME_EXTRA"
        const val IN_ARGUMENTS_EXTRA = "IN_ARGUMENTS_EXTRA"
    }
}
