package billing2

import androidx.lifecycle.Observer
import ru.dalmenix.search2.client.api.TaborError

/** Shows a failed price request to the user. */
internal class SmsErrorObserver(private val fragment: RefillSmsFragment) : Observer<TaborError?> {
    override fun onChanged(error: TaborError?) {
        fragment.transition.showFragmentErrorText(fragment, error)
    }
}
