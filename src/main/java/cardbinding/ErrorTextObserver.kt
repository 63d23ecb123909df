/*
 * Refreshes the bind-card error label and card button on every change of the observed Int. That
 * value is ignored: the text comes from the view model's errorRes, passed through its
 * errorFormatter.
 */
package cardbinding

import androidx.lifecycle.Observer
import extensions.hide
import extensions.show

internal class ErrorTextObserver(
    private val fragment: BindCardFragment,
) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        val context = fragment.requireContext()
        fragment.getViewModel().apply {
            val errorText = fragment.binding.errorText
            // A missing resource id gives a null string, which the formatter receives as is.
            val errorString = errorRes.valueOrNull()?.let { context.getString(it) }
            val formattedError = errorFormatter.format(errorString)
            if (formattedError == null) {
                errorText.hide()
            } else {
                errorText.text = formattedError
                errorText.show()
            }
            // The button is rebound on every change, with or without an error, using a
            // CardButtonAction aimed at this fragment.
            bindButton(
                context = context,
                button = fragment.binding.cardButton,
                action = CardButtonAction(fragment)
            )
        }
    }
}
