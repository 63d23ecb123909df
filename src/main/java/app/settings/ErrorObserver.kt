package app.settings

import androidx.lifecycle.Observer
import ru.dalmenix.search2.client.api.TaborError

/** Shows the server's error; a detached fragment shows nothing. */
class ErrorObserver(private val fragment: DeleteProfileFragment) : Observer<TaborError?> {
    override fun onChanged(value: TaborError?) {
        val activity = fragment.activity ?: return
        fragment.transition.showTaborError(activity, value)
    }
}
