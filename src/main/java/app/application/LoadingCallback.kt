/*
 * Wraps a PhotoListCallback so the activity's loading indicator is turned off before the result is
 * passed on, on failure and success alike; the error reaches the wrapped callback unchanged.
 */
package app.application

import account.TransitionManager
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class LoadingCallback(
    val activity: ApplicationActivity,
    val callback: TransitionManager.PhotoListCallback
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        activity.setLoading(false)
        callback.onFailure(error)
    }

    override fun onSuccess() {
        activity.setLoading(false)
        callback.onSuccess()
    }
}
