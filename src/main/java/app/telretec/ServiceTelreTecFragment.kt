/*
 * Hosts the fast-connection service screen as Compose content and passes payment events to the
 * view model. onCreate opens paymentConnection. onResume attaches the listener fields and requests
 * prices through paymentCallbacks, and onPause detaches the same objects. Each listener turns a
 * payment callback into a UiEvent for vm, except failures, which show error text through
 * transitionManager.
 */
package app.telretec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import app.application.ApplicationFragment
import app.compose.composeView
import app.links.ServiceDelegate
import app.fenbefen.model.ServiceTelreTecState.UiEvent
import account.PaidServicesManager
import account.TransitionManager

class ServiceTelreTecFragment : ApplicationFragment(), ListenerMarker, ScreenMarker {
    /**
     * Set in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var paymentConnection: PaidServicesManager.ServicePurchases

    val vm: FastSympathyViewModel by viewModels()

    private val paymentService by ServiceDelegate(PaidServicesManager::class.java)
    val transitionManager by ServiceDelegate(TransitionManager::class.java)

    private val paymentCallbacks = PaymentCallbacks(this)
    /**
     * These are kept as fields so that onPause removes the exact instances that onResume added; a
     * lambda created anew at removal time would be a different object.
     */
    private val connectionListener = PaidServicesManager.LoadingListener { vm.dispatch(UiEvent.PaymentProgressChanged(it)) }
    private val productListener = PaidServicesManager.SuccessListener { vm.dispatch(UiEvent.PaymentBought) }
    private val purchaseListener = PaidServicesManager.InsufficientFundsListener { vm.dispatch(UiEvent.PaymentNotEnoughMoney) }
    private val balanceListener = PaidServicesManager.FailureListener { transitionManager.showFragmentErrorText(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentConnection = paymentService.ServicePurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeView { TelreTecContent(this) }
    }

    override fun onPause() {
        vm.dispatch(UiEvent.OnPause)
        // Undoes every registration made in onResume, including taking paymentCallbacks out of
        // pendingPriceCallbacks.
        paymentConnection.run {
            pendingPriceCallbacks.remove(paymentCallbacks)
            loadingListeners.remove(connectionListener)
            successListeners.remove(productListener)
            insufficientFundsListeners.remove(purchaseListener)
            failureListeners.remove(balanceListener)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        paymentConnection.run {
            loadingListeners.add(connectionListener)
            successListeners.add(productListener)
            insufficientFundsListeners.add(purchaseListener)
            failureListeners.add(balanceListener)
            // Prices come back through paymentCallbacks, which dispatches PricesLoaded.
            loadPrices(paymentCallbacks)
        }
        // False when the fragment has no arguments or the FORCE_INFO key is absent.
        val openFromNotification = arguments?.getBoolean("FORCE_INFO") ?: false
        vm.dispatch(UiEvent.OnResume(openFromNotification))
    }

    companion object
}
