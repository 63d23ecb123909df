/*
 * Shows the first error text of a failed VIP settings request as a short toast; a successful
 * response does nothing.
 */
package app.services

import android.widget.Toast
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class ToastFailureCallbackB constructor(val fragment: VipSettingsFragment) : CoreTaborClient.BaseCallback() {
    override fun onSuccess() {

    }

    override fun onFailure(error: TaborError) {
        Toast.makeText(fragment.context, error.firstErrorText, Toast.LENGTH_SHORT).show()
    }
}
