package fragments

import app.base.CoreActivity
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * For a request started with the host's progress overlay shown: hides the overlay when the request
 * ends, whether it succeeds, fails or is cancelled, and then hands the outcome to callback.
 */
class ProgressCallbackWrapper(
    private val activity: CoreActivity,
    private val callback: CoreTaborClient.Callback
) : CoreTaborClient.Callback {
    override fun onSuccess() {
        activity.setProgressVisible(false)
        callback.onSuccess()
    }

    override fun onCancel() {
        activity.setProgressVisible(false)
        callback.onCancel()
    }

    override fun onFailure(taborError: TaborError) {
        activity.setProgressVisible(false)
        callback.onFailure(taborError)
    }

    override fun onProgress(writed: Long, all: Long) {
        callback.onProgress(writed, all)
    }
}
