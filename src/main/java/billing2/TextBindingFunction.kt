/*
 * Function objects that push text into the SMS fragment's code view or into a Compose string
 * state.
 */
package billing2

import androidx.compose.runtime.MutableState

internal class TextBindingFunction(
    private val fragment: RefillSmsFragment
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.binding.codeText.text = text
    }
}

// Accepts input of at most 500 characters.
internal class LimitedTextStateFunction(
    private val state: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Longer text is dropped whole rather than cut, which leaves the state's previous value in
        // place.
        if (text.length <= 500) {
            state.value = text
        }
    }
}
