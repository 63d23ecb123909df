/*
 * Fragment that shows a Compose screen and links it to purchase events. onCreate makes the
 * purchase connection. onResume adds the four listeners to it, starts loading prices and sends
 * OnResume to the view model. onPause takes the listeners and the pending price callback off
 * again, so each is registered only while the fragment is resumed.
 */
package writeme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import base.ApplicationFragment
import app.links.ServiceDelegate
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.services.PaymentService
import account.TransitionManager
import app.ads.ListenerMarker
import screen.ScreenMarker
import jw.ServiceWriteMeStateUi

class PaymentScreen : ApplicationFragment(), ScreenMarker, ListenerMarker {

    /**
     * Set in onCreate, which runs before onResume and onPause use it.
     */
    private lateinit var paymentConnection: PaymentService.ServicePurchases

    val viewModel: ServiceWriteMeViewModel by viewModels()

    private val paymentService by ServiceDelegate(PaymentService::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * The callback and the listeners are kept in fields so the same instances can be removed with
     * -= in onPause.
     */
    private val paymentOptionsCallback = PaymentOptionsCallback(this)

    private val loadingListener = ScreenToggleListener(this)
    private val successListener = ScreenActionListener(this)
    private val insufficientFundsListener = ScreenCancelListener(this)
    private val failureListener = ErrorListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentConnection = account.ServicePurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content { Screen() }

    override fun onResume() {
        super.onResume()

        with(paymentConnection) {
            loadingListeners += loadingListener
            successListeners += successListener
            insufficientFundsListeners += insufficientFundsListener
            failureListeners += failureListener

            // Prices are requested again on every resume, with the results passed to
            // paymentOptionsCallback.
            loadPrices(paymentOptionsCallback)
        }

        viewModel.sendAction(ServiceWriteMeStateUi.ServiceWriteMeEvent.OnResume)
    }

    override fun onPause() {
        with(paymentConnection) {
            // Drops the price callback in case loading has not finished, so it does not stay
            // registered while paused.
            pendingPriceCallbacks -= paymentOptionsCallback

            loadingListeners -= loadingListener
            successListeners -= successListener
            insufficientFundsListeners -= insufficientFundsListener
            failureListeners -= failureListener
        }

        // The superclass call comes after all listeners are removed.
        super.onPause()
    }
}
