package billing2

import androidx.lifecycle.Observer

/** Shows the text to send by SMS. */
internal class CodeObserver(private val fragment: RefillSmsFragment) : Observer<String?> {
    override fun onChanged(code: String?) {
        fragment.binding.codeText.text = code
    }
}
