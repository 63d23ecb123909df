/*
 * Dialog fragment showing an AlertViewDialog with a fixed header title and the inflated
 * call-already layout as its body, which hides the body spacer.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.DialogContentCallAlreadyBinding

class CallAlreadyDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogContentCallAlreadyBinding.inflate(layoutInflater)
        return AlertViewDialog(requireContext()).apply {
            setHeaderTitle(getString(R.string.call_permission_forbid_dialog_header))
            setContent(binding.root)
        }
    }

    companion object {
        fun create(): CallAlreadyDialog = CallAlreadyDialog()
    }
}
