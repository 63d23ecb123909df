package app.telretec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import app.fenbefen.model.ServiceTelreTecState.UiEvent
import ru.dalmenix.search.services.PaymentService
import account.TransitionManager

class ServiceTelreTecFragment : ApplicationFragment(), ListenerMarker, ScreenMarker {
    /**
     * Set in onCreate, before onResume and onPause use it.
     */
    private lateinit var paymentConnection: PaymentService.ServicePurchases

    val vm: FastSympathyViewModel by viewModels()

    private val paymentService by ServiceDelegate(PaymentService::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * These are kept in fields so that onPause removes the same instances that onResume added. New
     * instances would not match.
     */
    private val paymentCallbacks = PaymentCallbacks(this)
    private val connectionListener = ConnectionListener(this)
    private val productListener = ProductListener(this)
    private val purchaseListener = PurchaseListener(this)
    private val balanceListener = BalanceListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentConnection = account.ServicePurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return k6.a_2.a(this, z1.i_2(966388689, TelreTecContent(this), true))
    }

    override fun onPause() {
        vm.dispatch(UiEvent.OnPause)
        paymentConnection.run {
            // The price callback is dropped too, so a late result never reaches a paused fragment.
            pendingPriceCallbacks.remove(paymentCallbacks)
            loadingListeners.remove(connectionListener)
            successListeners.remove(productListener)
            insufficientFundsListeners.remove(purchaseListener)
            failureListeners.remove(balanceListener)
        }
        // Detaching happens before super.onPause.
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paymentConnection.run {
            loadingListeners.add(connectionListener)
            successListeners.add(productListener)
            insufficientFundsListeners.add(purchaseListener)
            failureListeners.add(balanceListener)
            // Prices are requested only after the listeners are in place.
            loadPrices(paymentCallbacks)
        }
        // With no arguments or no FORCE_INFO key, this is false.
        val openFromNotification = arguments?.getBoolean("FORCE_INFO") ?: false
        vm.dispatch(UiEvent.OnResume(openFromNotification))
    }

    companion object
}
