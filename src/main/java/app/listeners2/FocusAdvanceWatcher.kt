/*
 * After each edit of a focused EditText, moves focus to the next view to the right; if there is
 * none, it fires the done editor action on that field.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

class FocusAdvanceWatcher(private val editText: EditText) : TextWatcher {

   override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

   override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

   override fun afterTextChanged(s: Editable?) {
      // Only edits made while the field has focus advance, so text set by code on an unfocused
      // field leaves focus where it is.
      if (editText.isFocused) {
         val nextView = editText.focusSearch(View.FOCUS_RIGHT)
         if (nextView != null) {
            nextView.requestFocus()
         } else {
            editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
         }
      }
   }
}
