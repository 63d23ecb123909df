/*
 * Holds the request client and the form's streams: loading as state, and success and error as
 * LiveEvent values that PostComplaintCallback writes and the fragment observes.
 */
package billing2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class BillingMobileComplaintViewModel : ViewModel() {
    private val coreTaborClientDelegate = ServiceDelegate(CoreTaborClient::class.java)
    val coreTaborClient by coreTaborClientDelegate
    val loading = MutableLiveData<Boolean>()
    val success = LiveEvent<Void?>()
    val error = LiveEvent<TaborError>()
}
