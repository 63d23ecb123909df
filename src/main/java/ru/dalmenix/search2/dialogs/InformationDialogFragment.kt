/*
 * Shows a dialog with a title and a plain text body. Both strings live in the fragment's arguments
 * Bundle rather than in fields, so each time onCreateDialog builds a new TaborAlertDialog it reads
 * them back from there. The setters create the Bundle on first use, and the getters fall back to
 * an empty string.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import mint.dating.R

class InformationDialogFragment : DialogFragment() {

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
    val textView = TextView(requireContext())
    // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
    // scaling it twice.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.taborTextSizeMd))
    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.tabor_services_dialog_text_color))
    textView.text = text
    val dialog = TaborAlertDialog(requireContext())
    dialog.title = title
    dialog.content = textView
    return dialog
  }

  private fun initArgumentsIfNotExists() {
    if (arguments == null)
      arguments = Bundle()
  }

  companion object {
    private const val TITLE_ARG = "TITLE_ARG"
    private const val TEXT_ARG = "TEXT_ARG"
  }
}
