/*
 * Shows a dialog with a header title and a body text, both kept in the fragment's arguments bundle
 * so they are restored along with the fragment. The setters create that bundle on first use, and
 * the getters fall back to an empty string when it or the key is absent. Set title and text before
 * the dialog is shown, because onCreateDialog reads them once to build an AlertViewDialog around a
 * styled TextView.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import ru.dalmenix.search.R

class InfoViewDialogFragment : DialogFragment() {
    companion object {
        private const val TITLE_ARG = "TITLE_ARG"
        private const val TEXT_ARG = "TEXT_ARG"
    }

    /**
     * Each setter calls this first, so the first assignment has a bundle to write into; later
     * calls keep the existing bundle and its values.
     */
    private fun initArgumentsIfNotExists() {
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    var title: String
        get() = arguments?.getString(TITLE_ARG, "") ?: ""
        set(value) {
            initArgumentsIfNotExists()
            arguments?.putString(TITLE_ARG, value)
        }

    var text: String
        get() = arguments?.getString(TEXT_ARG, "") ?: ""
        set(value) {
            initArgumentsIfNotExists()
            arguments?.putString(TEXT_ARG, value)
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val textView = TextView(context).apply {
            // getDimension already returns pixels, so the size is applied in px units.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.taborTextSizeMd))
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tabor_services_dialog_text_color))
            // The qualified this is needed here: inside apply, a bare text would be the TextView's
            // own property.
            text = this@InfoViewDialogFragment.text
        }
        return AlertViewDialog(requireContext()).apply {
            setHeaderTitle(this@InfoViewDialogFragment.title)
            setContent(textView)
        }
    }
}
