/*
 * Connects the VIP screen to Google Play Billing. When the subscription result is successful,
 * onSubscriptionResult copies the stored first-launch flag into vipFreePeriodIsActive and takes
 * the shared billing client. It then either starts a connection or binds the view model right
 * away, registers a purchase listener tied to the fragment's view lifecycle, and loads
 * subscriptions. showPurchaseScreen later looks the chosen id up in productDetailsList and
 * launches the payment flow, so it relies on billingClient having been assigned first.
 * paywallVisible blocks a second launch and is cleared on every failure path.
 */
package app.vip2

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import app.util.ListFactory
import app.vip.AbstractVipViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import billing.GoogleBillingHandler as BillingGoogleHandler
import billing.BillingSetupListener
import billing.OnDestroyRemover
import ru.dalmenix.search2.client.CoreTaborClient
import account.TransitionManager

/**
 * ViewModel для экрана VIP с логикой подключения к Google Billing.
 *
 * Отвечает за инициализацию Billing Client, загрузку подписок и покупку.
 */
class VipBilling : AbstractVipViewModel() {

    val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val coreTaborClient by ServiceDelegate(CoreTaborClient::class.java)
    val billingGoogleHandler by ServiceDelegate(BillingGoogleHandler::class.java)
    /**
     * Assigned only in the success branch of onSubscriptionResult; reading it earlier throws
     * inside launchBillingFlow's runCatching, which reports the error.
     */
    lateinit var billingClient: BillingClient
    /**
     * While this list is empty, every purchase attempt ends in "Product not found".
     */
    var productDetailsList: List<ProductDetails> = emptyList()

    /**
     * Если [success] - берёт клиента у обработчика Google Billing, подключается к нему
     * (или сразу привязывает данные, если подключение уже есть), регистрирует слушателя
     * покупок и загружает подписки. Иначе запускает корутину в viewModelScope.
     */
    override fun onSubscriptionResult(fragment: ApplicationFragment, success: Boolean) {
        if (success) {
            val context = fragment.requireContext()
            val shouldFetch by vipFreePeriodIsActive
            val preferences =
                context.getSharedPreferences("VipHandler", Context.MODE_PRIVATE)
            // A missing key reads as true, so a fresh install counts as a first launch.
            shouldFetch.value = preferences.getBoolean("VipFirstLaunch", true)

            billingClient = billingGoogleHandler.billingClient
            // Any other state, including CONNECTING or CLOSED, takes the else branch and binds at
            // once without reconnecting.
            if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
                billingGoogleHandler.billingClient.startConnection(
                    BillingSetupListener(
                        billingGoogleHandler,
                        BillingSetupHandler(
                            fragment,
                            this@VipBilling
                        )
                    )
                )
            } else
                fragment
                    .requireActivity()
                    .runOnUiThread(ViewModelBindTask(fragment, this@VipBilling))

            // Слушатель покупок снимается с обработчика при уничтожении view фрагмента
            val handler = billingGoogleHandler
            val lifecycleOwner = fragment.viewLifecycleOwner
            val purchaseUpdateListener = PurchaseUpdateListener(fragment, this@VipBilling)
            // Each call adds a new listener, and this observer removes it when the view is
            // destroyed, so repeated results don't stack listeners on the shared handler.
            lifecycleOwner.lifecycle.addObserver(OnDestroyRemover(handler, purchaseUpdateListener))
            handler.listeners.add(purchaseUpdateListener)

            loadSubscriptions(context, false, selectedItems)

        } else viewModelScope.launch(
            VipCoroutineExceptionHandler(CoroutineExceptionHandler.Key)
        ) { VipBindCoroutine(this@VipBilling, fragment) }
    }

    /**
     * Инициализирует процесс покупки подписки в Google Billing.
     * Находит продукт по его ID, строит параметры подписки и запускает поток платежа.
     * @param selectedId ID выбранной подписки.
     */
    override fun showPurchaseScreen(activity: FragmentActivity, selectedId: String) {
        // This is a re-entrancy guard: a second tap while the flag is still true does nothing.
        if (paywallVisible.value) return
        paywallVisible.value = true

        // Every exit except a successful launch must call this, or the paywall stays marked
        // visible and later taps are ignored.
        val dismiss: () -> Unit = { this.paywallVisible.value = false }
        val reportError: PurchaseErrorHandler = PurchaseErrorHandler(this@VipBilling, dismiss)

        try {
            Log.d("VipDataSource", "buy subscription $selectedId")

            // If several products share the id, the first match wins.
            val skuDetails = productDetailsList.find { it?.productId == selectedId }
            if (skuDetails == null) {
                reportError(activity, "Product not found for ID: $selectedId", null)
                return
            }

            Log.d("VipDataSource", "buy sku ${skuDetails.title}")

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    ListFactory.listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(skuDetails)
                            .setOfferToken(skuDetails.subscriptionOfferDetails!![0].offerToken)
                            .build(),
                    ),
                )
                .setObfuscatedAccountId(billingGoogleHandler.sessionRepository.currentUserId.toString())
                .setObfuscatedProfileId(billingGoogleHandler.sessionRepository.currentUserId.toString())
                .build()

            runCatching {
                billingClient.launchBillingFlow(activity, billingFlowParams)
            }
                .onSuccess {
                    Log.d("VipDataSource", "billing result ${it.responseCode} ${it.debugMessage}")
                    // A response of 0 is BillingResponseCode.OK and leaves paywallVisible set. Any
                    // other code only hides the paywall, without calling reportError.
                    if (it.responseCode == 0)
                    {
                        Log.d("VipDataSource", "Billing flow is launched")
                    } else
                        dismiss()
                }
                .onFailure {
                    // Handles exceptions thrown by launchBillingFlow itself, such as an
                    // uninitialized billingClient.
                    reportError(activity, "Error launching billing flow: ${it.message}", it)
                }
        } catch (e: Throwable) {
            // Catches anything thrown while the product is looked up or the flow parameters are
            // built.
            reportError(activity, "Unexpected error: ${e.message}", e)
        }
    }
}
