package billing2

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class RefillViewModel : ViewModel() {
    val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    /**
     * The no-arg Handler binds to the Looper of the thread that creates the model.
     */
    val handler = Handler()
    val loading = MutableLiveData<Boolean>()
    val sending = MutableLiveData<Boolean>()
    val lastPhone = MutableLiveData<String?>()
    val rate = MutableLiveData<Int?>()
    val errorEvent = LiveEvent<TaborError?>()
    /**
     * These events carry no payload. Callbacks set them to null only as a signal.
     */
    val pendingEvent = LiveEvent<TaborError?>()
    val cancelEvent = LiveEvent<TaborError?>()
    val failureEvent = LiveEvent<TaborError?>()
    val successEvent = LiveEvent<TaborError?>()
    var phone: String? = null
    /**
     * Compared against a captured copy in RefillPhoneCallback to ignore stale replies in
     * analytics.
     */
    var version = 0
}
