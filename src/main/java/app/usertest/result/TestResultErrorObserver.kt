package app.usertest.result

import account.TransitionManager
import androidx.lifecycle.Observer
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError

/**
 * Shows a failed result request on the fragment and hides its progress widget.
 */
class TestResultErrorObserver internal constructor(private val fragment: UserTestResultFragment) : Observer<TaborError> {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun onChanged(value: TaborError) {
        fragment.binding.value.progressWidget.setVisible(false)
        transition.showFragmentError(fragment, value)
    }
}
