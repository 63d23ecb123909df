/*
 * Each time the phone text changes, a shown error is cleared and the normal input background and
 * padding are restored. After that, updateHint is called on every change, error or not. Only
 * afterTextChanged does work; the other two callbacks are empty.
 */
package app.listeners2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import mint.dating.R
import ru.dalmenix.search2.widgets.PhoneInputView

internal class PhoneInputTextWatcher(
    private val phoneInput: PhoneInputView
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        phoneInput.binding.let { phoneInputViewBinding ->
            if (phoneInputViewBinding.errorTextView.visibility == View.VISIBLE) {
                phoneInputViewBinding.errorTextView.text = ""
                phoneInputViewBinding.errorTextView.visibility = View.GONE
                phoneInputViewBinding.textLayout.setBackgroundResource(R.drawable.widget_text_input)
                // Padding is set again after setBackgroundResource because a background drawable
                // can replace the view's padding with its own.
                phoneInputViewBinding.textLayout.setPadding(
                    phoneInput.padding,
                    phoneInput.padding,
                    phoneInput.padding,
                    phoneInput.padding
                )
            }
        }
        phoneInput.updateHint()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
