package app.error

import account.TransitionManager
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError

/**
 * Shows a store error of the gift selection screen as the hub shows a fragment's errors; a null
 * error, or one that may not be displayed, shows nothing.
 */
internal class ErrorCallback(private val fragment: SelectGiftFragment) : (TaborError?) -> Unit {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun invoke(arg: TaborError?) {
        transition.showFragmentErrorText(fragment, arg)
    }
}
