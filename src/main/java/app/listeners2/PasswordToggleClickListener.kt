/*
 * On each click, flips the widget's passwordState between 1 and 2.
 */
package app.listeners2

import android.view.View
import ru.dalmenix.search2.widgets.TextInputWidget

internal class PasswordToggleClickListener(
        private val widget: TextInputWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        widget.apply {
            // The cursor position is read before the state change and set back after it, so the
            // caret stays where the user left it.
            val position: Int = binding.editText.getSelectionStart()
            passwordState = when (passwordState) {
                1 -> 2
                // Any state other than 1 or 2 becomes 0.
                2 -> 1
                else -> 0
            }
            binding.editText.setSelection(position)
        }
    }
}
