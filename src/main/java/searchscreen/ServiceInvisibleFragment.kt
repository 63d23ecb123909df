/*
 * Hosts the paid invisibility screen as a fragment that renders Compose content and links a
 * purchase connection to the view model. The connection is made in onCreate. Listeners are
 * attached in onResume and detached in onPause, so they only receive callbacks while the screen is
 * resumed. onResume also requests prices and tells the view model it resumed.
 * ServiceInvisibleContent reads state and effects from the fragment's view model, sends user
 * actions back as dispatches, and hands effects to collectInvisibleState, which calls into the
 * fragment's connection and transition manager.
 */
package searchscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.fragment.app.viewModels
import app.ads.ListenerMarker
import app.ads.ScreenMarker
import account.PaidServicesManager
import account.PaidServicesManager.ServicePurchases
import account.TransitionManager
import app.links.ServiceDelegate
import service.invisible.ui.ServiceInvisibleStateUi
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import app.application.ApplicationFragment

/**
 * Экран платной услуги "Невидимка".
 */
class ServiceInvisibleFragment : ApplicationFragment(), ListenerMarker, ScreenMarker {

    private val paymentService by ServiceDelegate(PaidServicesManager::class.java)
    val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    private val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)

    /**
     * Assigned in onCreate. Reading it earlier throws, because a lateinit property has no default
     * value.
     */
    lateinit var paymentConnection: ServicePurchases

    /**
     * Scoped to this fragment, so the same view model and its state outlive view recreation and
     * configuration changes.
     */
    val viewModel by viewModels<ServiceInvisibleViewModel>()

    private val invisibleStatusListener = PricesConsumer()
    private val loadingListener = BooleanCallbackAdapter(this)
    private val purchaseSuccessListener = ActionCallbackAdapter(this)
    private val notEnoughMoneyListener = ActionCallbackAdapter2(this)
    private val errorListener = ErrorCallbackAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates an inner ServicePurchases bound to paymentService once per fragment instance,
        // not once per view.
        paymentConnection = paymentService.ServicePurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            this.setContent {
                // The whole fragment is passed in so the content can reach its view model, payment
                // connection and transition manager.
                ServiceInvisibleContent(this@ServiceInvisibleFragment)
            }
        }
    }

    override fun onPause() {
        // Removes the same five objects that onResume registers, before super.onPause, so no
        // callback reaches the screen after it stops being resumed.
        paymentConnection.pendingPriceCallbacks.remove(invisibleStatusListener)
        paymentConnection.loadingListeners.remove(loadingListener)
        paymentConnection.successListeners.remove(purchaseSuccessListener)
        paymentConnection.insufficientFundsListeners.remove(notEnoughMoneyListener)
        paymentConnection.failureListeners.remove(errorListener)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Подписываемся на callbacks
        paymentConnection.loadingListeners.add(loadingListener)
        paymentConnection.successListeners.add(purchaseSuccessListener)
        paymentConnection.insufficientFundsListeners.add(notEnoughMoneyListener)
        paymentConnection.failureListeners.add(errorListener)

        // Prices are requested on every resume, after the listeners above are attached, so the
        // listeners are in place for any callback this request triggers.
        paymentConnection.loadPrices(invisibleStatusListener)
        // Dispatched on every resume, not only the first one.
        viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.OnResume)
    }
}

/**
 * The screen bound to the fragment's view model: its state, its one-off effects (collected while
 * the screen is shown) and a snackbar host for the on/off messages. Back leaves the screen.
 */
@Composable
internal fun ServiceInvisibleContent(fragment: ServiceInvisibleFragment) {
    val viewModel = fragment.viewModel
    // Collected only while the lifecycle is at least STARTED, so state updates pause while the
    // screen is in the background.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val snackbarHostState = remember { SnackbarHostState() }
    // The Unit key starts the collector once each time this content enters composition and cancels
    // it when the content leaves. The effect's own scope is passed along so snackbars can run as
    // child coroutines.
    LaunchedEffect(Unit) {
        collectInvisibleState(this, fragment, snackbarHostState)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Arguments are positional, so their order must match ServiceInvisibleScreen's parameters.
        // Every callback except back becomes a view model action.
        ServiceInvisibleScreen(
            state,
            { viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.VariantSelected(it)) },
            { viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.InvisibleEnabledChanged(it)) },
            { viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.BalanceClicked) },
            { viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.InfoClicked) },
            { viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.InfoDialogDismissed) },
            fragment.backAction(),
            { viewModel.dispatch(ServiceInvisibleStateUi.ServiceInvisibleAction.PayClicked) },
        )
        // Placed last in the Box so snackbars draw above the screen, anchored to its bottom edge.
        SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }
}
