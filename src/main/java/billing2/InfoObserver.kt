package billing2

import androidx.lifecycle.Observer

/** Shows the operators' note under the prices. */
internal class InfoObserver(private val fragment: RefillSmsFragment) : Observer<String?> {
    override fun onChanged(info: String?) {
        fragment.binding.infoText.text = info
    }
}
