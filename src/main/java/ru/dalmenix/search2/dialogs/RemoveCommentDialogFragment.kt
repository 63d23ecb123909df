/*
 * Shows a confirmation dialog for removing a comment, with a complaint checkbox. Pressing the
 * remove view reports the checkbox state and the fragment's own arguments through setResult, while
 * cancel only dismisses.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search2.setResult
import ru.dalmenix.search2.widgets.CheckBoxWidget

class RemoveCommentDialogFragment : DialogFragment() {

    companion object {
        const val COMPLAINT_FLAG_EXTRA = "COMPLAINT_FLAG_EXTRA"
        const val IN_ARGUMENTS_EXTRA = "IN_ARGUMENTS_EXTRA"
    }

    /**
     * Reads the checkbox at click time and nests the caller's arguments under IN_ARGUMENTS_EXTRA,
     * so the receiver gets back whatever it passed in; the cast relies on onCreateDialog returning
     * an AlertViewDialog.
     */
    private fun setResultOk() {
        setResult(
            Bundle().also {
                it.putBoolean(
                    COMPLAINT_FLAG_EXTRA,
                    (dialog as AlertViewDialog).content!!.findViewById<CheckBoxWidget>(R.id.complaintFlagCheckBox).isChecked
                )

                arguments?.let { arguments: Bundle ->
                    it.putBundle(IN_ARGUMENTS_EXTRA, arguments)
                }
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertViewDialog(requireContext()).apply {
            setHeaderTitle(getString(R.string.remove_comment_dialog_title))

            setContent(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_comment_removing, null))

            // Cancel produces no result at all.
            content!!.findViewById<View>(R.id.cancelView).setOnClickListener {
                this@RemoveCommentDialogFragment.dismiss()
            }

            content!!.findViewById<View>(R.id.removeView).setOnClickListener {
                setResultOk()

                this@RemoveCommentDialogFragment.dismiss()
            }
        }
    }
}
