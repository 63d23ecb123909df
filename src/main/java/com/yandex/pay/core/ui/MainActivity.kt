/*
 * Hosts the checkout screen in a bottom sheet and connects the SDK's shared objects to it. A
 * lazily built AuthComponent holds one Router and a Pipeline of steps. The CheckoutViewModel
 * factory takes that same pipeline and router, so the steps and the view model share one router.
 * onCreate binds the layout by hand, expands the sheet, and then either restores the order details
 * or reads them from the intent and sends StartEvent. The navigator is attached to the router only
 * between onResumeFragments and onPause.
 */
package com.yandex.pay.core.ui

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import appcompat.CompatActivity
import auth2.AuthComponent
import auth2.AuthComponentImpl
import payment.ui.CheckoutViewModel
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.viewmodel.lazy.LazyViewModel
import app.viewmodel.lazy.ViewModelOwner
import databinding.YandexpayMainActivityBinding
import app.inject.CoreModule
import di.CoreModuleHolder
import di.SdkEnvironment
import events.StartEvent
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import mint.dating.R
import app.checkout.OrderDetails
import navigation.Navigator
import navigation.Router
import pipeline.Pipeline
import pipeline.Step
import routing.CommandBuffer
import sdk.YandexPaySdk
import sheet.BottomSheetStateCallback
import sheet.OutsideClickListener
import state.PipelineState
import steps.AccountStep
import steps.CardStep
import steps.EnvironmentStep
import steps.GmsStep
import steps.OrderStep
import steps.RemoteStep
import steps.ReportingStep

/**
 * A container activity for checkout screen, shown as a bottom sheet.
 *
 * The order details are passed through the intent on start and kept in the saved state.
 */
internal class MainActivity : CompatActivity(), ViewModelOwner {

    private lateinit var binding: YandexpayMainActivityBinding

    /**
     * Not synchronized, so it must first be read from one thread. It throws on first read, not at
     * construction, when the SDK holds no shared module.
     */
    private val coreComponentLazy: Lazy<CoreModule> = lazy(LazyThreadSafetyMode.NONE) {
        CoreModuleHolder.sharedModule
            ?: throw IllegalStateException(
                "You need to initialize Y.Pay SDK. Call YandexPayLib.initialize() before using our SDK",
            )
    }

    /**
     * Built on the first fetchComponent() call. The steps and AuthComponentImpl both receive the
     * router created here, and the view model later takes the same router through
     * fetchComponent().router. Throws IllegalStateException when YandexPaySdk.instance is null.
     */
    private val componentLazy: LazyViewModel<AuthComponent> = LazyViewModel(this) {
        val coreComponent = coreComponentLazy.value
        val router = Router(CommandBuffer())
        val sdk = YandexPaySdk.instance
            ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
        val componentsHolder = sdk.componentsHolder
        val pipelineState = PipelineState()
        val remoteApi = componentsHolder.remoteApi
        val coreModule = componentsHolder.coreModule
        // The steps reach Pipeline in this listed order, and several of them share the router and
        // the session manager from the same components holder.
        val steps: List<Step> = listOf(
            EnvironmentStep(SdkEnvironment.CURRENT),
            RemoteStep(router, remoteApi),
            AccountStep(
                remoteApi,
                componentsHolder.paymentRepository,
                componentsHolder.sdkConfig,
                componentsHolder.accountRepository,
                router,
                coreModule.sessionManager,
            ),
            OrderStep(coreModule.sessionManager, router, componentsHolder.orderService),
            CardStep(componentsHolder.cardService),
            GmsStep(componentsHolder.gmsClient),
            ReportingStep(coreModule.sessionManager, coreModule.sessionConfig),
        )

        AuthComponentImpl(
            coreComponent = coreComponent,
            application = application,
            pipeline = Pipeline(pipelineState, componentsHolder.paymentHandlers, steps),
            router = router,
        )
    }

    private val navigator = Navigator(this)

    /**
     * The factory runs only when viewModelStore has no CheckoutViewModel yet. fetchComponent() is
     * called twice but returns the same lazily built component both times.
     */
    private val viewModelLazy: Lazy<CheckoutViewModel> = ViewModelLazy(
        viewModelClass = CheckoutViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            CheckoutViewModel.Factory(
                application = application,
                pipeline = fetchComponent().pipeline,
                router = fetchComponent().router,
                delayedRunner = DelayedRunner(this@MainActivity),
                sessionManager = coreComponentLazy.value.sessionManager,
            )
        },
    )

    private val viewModel by viewModelLazy

    /**
     * Fails before the base context is attached when the SDK instance is missing. The components
     * holder is read here, but its value is not kept.
     */
    override fun attachBaseContext(newBase: Context) {
        val sdk = YandexPaySdk.instance
            ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
        sdk.componentsHolder
        super.attachBaseContext(newBase)
    }

    override fun fetchComponent(): AuthComponent {
        return componentLazy.value
    }

    /**
     * super is not called, so the default finish-on-back does not happen here; what back does is
     * left entirely to the view model.
     */
    override fun onBackPressed() {
        viewModel.handleBack()
    }

    /**
     * Initialize required UI components
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent and bound by hand, with missingId tracking which required
        // child to report. For example, if the container exists but the window with handle does
        // not, missingId becomes yandexpay_window_with_handle and its resource name goes into the
        // NullPointerException.
        val view = layoutInflater.inflate(R.layout.yandexpay_main_activity, null, false)
        // Id reported when a required child view is missing from the layout
        var missingId = R.id.yandexpay_container
        if ((ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_container) as FragmentContainerView?) != null) {
            val root = view as CoordinatorLayout
            val windowWithHandle = ViewBindings.findChildViewById<android.view.View>(view, R.id.yandexpay_window_with_handle) as LinearLayout?
            if (windowWithHandle != null) {
                binding = YandexpayMainActivityBinding(root, root, windowWithHandle)
                setContentView(root)

                // The sheet starts fully expanded, and its state changes go to a callback that
                // holds this activity.
                BottomSheetBehavior.from(binding.yandexpayWindowWithHandle).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    addBottomSheetCallback(BottomSheetStateCallback(this@MainActivity))
                }

                binding.yandexpayClientView.setOnClickListener(OutsideClickListener(this))

                // On recreation, the order details come from saved state and StartEvent is not
                // sent again. The !! throws if the bundle lacks them under the key written in
                // onSaveInstanceState.
                if (savedInstanceState != null) {
                    viewModel.orderDetails =
                        savedInstanceState.getParcelable<OrderDetails>("com.yandex.pay.OrderDetails")!!
                    return
                }
                // On a fresh start, the intent must carry OrderDetails under the same key, or !!
                // throws. StartEvent is sent only after orderDetails is set.
                viewModel.orderDetails = intent.getParcelableExtra<OrderDetails>("com.yandex.pay.OrderDetails")!!
                viewModel.events.send(StartEvent)
                return
            }
            missingId = R.id.yandexpay_window_with_handle
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the view model's current details, not the ones first read, under the key that
        // onCreate restores from.
        outState.putParcelable("com.yandex.pay.OrderDetails", viewModel.currentOrderDetails())
    }

    override fun onPause() {
        super.onPause()
        // While detached, router commands do not reach this activity's navigator.
        viewModel.router.navigator = null
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The navigator is re-attached only once fragments have resumed, pairing with the detach
        // in onPause.
        viewModel.router.apply {
            navigator = this@MainActivity.navigator
            // Replay the commands queued while no navigator was attached
            for (commands in pendingCommands) {
                executeCommands(commands)
            }
            // Cleared after replay so the same commands do not run again on the next resume.
            pendingCommands.clear()
        }
    }
}
