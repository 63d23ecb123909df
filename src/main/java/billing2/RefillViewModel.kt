package billing2

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import java.util.UUID
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.refill.PostRefillPhoneCommand
import ru.dalmenix.search2.utils.RefillAnalytics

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
    /** The refill attempt the status ticker reports on; RefillAnalytics knows it by this id. */
    var phone: String? = null
    /**
     * Compared against a captured copy in RefillPhoneCallback to ignore stale replies in
     * analytics.
     */
    var version = 0

    /** The source that opened the refill screen, for the analytics funnel. */
    var analyticsSource: String? = null

    /**
     * Asks the server to bill price roubles to phone. The attempt starts in the analytics funnel
     * first, and the status ticker reports its outcome from the next reply on.
     */
    fun refillMobile(phone: String, price: Int) {
        version++
        this.phone = RefillAnalytics.begin(analyticsSource, null, "mobile", price, UUID.randomUUID().toString())
        coreTaborClient.request(this, PostRefillPhoneCommand(phone, price), RefillCallback(this, analyticsSource))
    }
}
