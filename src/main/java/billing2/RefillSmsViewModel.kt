/*
 * Holds the state of the SMS refill screen, which PriceCallback writes and RefillSmsFragment
 * observes. That state is the loading flag, an error event, the code, the information text and the
 * price lists grouped by operator.
 */
package billing2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

class RefillSmsViewModel : ViewModel() {
    /**
     * PriceCallback fills these from the item's number, coins, price and currency.
     */
    data class Price(
        val number: Int,
        val receive: Int,
        val cost: Double,
        val currency: String
    )

    val coreTaborClient: CoreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    val selectedOperator: MutableLiveData<String> = MutableLiveData()
    val information: MutableLiveData<String> = MutableLiveData()
    /**
     * Keyed by operator name, and each list keeps the order of the items.
     */
    val pricesByOperator: MutableLiveData<Map<String, List<Price>>> = MutableLiveData()

    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val errorEvent: LiveEvent<TaborError> = LiveEvent()
}
