package ru.dalmenix.search.activities.billing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.links.ServiceDelegate
import app.links.requestSuspend
import billing.GoogleBillingHandler as BillingGoogleHandler
import billing.ProductDetailsListener
import billing.ProductDetailsResultCompat
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search.R
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand

/**
 * The Google Play refill tab: the plans (one-time products) the server sells through Play, with
 * Play's prices, each opening Play's purchase sheet. Play reports a purchase to the billing
 * handler, which posts it to the server; only the server's confirmation credits the owner.
 */
class BillingRefillGoogleFragment : ApplicationFragment() {

    private val transition by ServiceDelegate(TransitionManager::class.java)
    private val client by ServiceDelegate(CoreTaborClient::class.java)
    private val handler by ServiceDelegate(BillingGoogleHandler::class.java)

    private lateinit var emptyText: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_billing_refill_google, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyText = view.findViewById(R.id.billingRefillGoogleEmptyText)
        viewLifecycleOwner.lifecycleScope.launch {
            loadProducts(view.findViewById(R.id.billingRefillGoogleProductsLayout))
        }
    }

    /** While Play is unreachable or sells none of the plans, only the empty text (or Play's error) shows. */
    private suspend fun loadProducts(productsLayout: LinearLayout) {
        val billingClient = handler.billingClient
        // As on the VIP screen, a new connection starts only from DISCONNECTED.
        if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            val setup = suspendCancellableCoroutine<BillingResult> { continuation ->
                handler.reconnectService { if (continuation.isActive) continuation.resume(it) }
            }
            if (setup.responseCode != BillingClient.BillingResponseCode.OK) return showError(setup.debugMessage)
        }

        val command = GetGooglePlansCommand()
        try {
            client.requestSuspend(this, command)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            transition.openTaborError(this, TaborError.wrap(e))
            return
        }
        // Play refuses a query without products.
        if (command.productIds.isEmpty()) return

        val params = QueryProductDetailsParams.newBuilder().setProductList(command.productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }).build()
        val result = suspendCancellableCoroutine<ProductDetailsResultCompat> { continuation ->
            billingClient.queryProductDetailsAsync(params, ProductDetailsListener(continuation))
        }
        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return showError(result.billingResult.debugMessage)
        }

        // In the server's order; plans Play does not know are left out.
        val products = command.productIds.mapNotNull { id -> result.productDetailsList?.firstOrNull { it.productId == id } }
        emptyText.isVisible = products.isEmpty()
        products.forEach { product ->
            productsLayout.addView(Button(requireContext()).apply {
                text = getString(
                    R.string.billing_refill_google_product,
                    product.name,
                    product.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty(),
                )
                setOnClickListener { buy(product) }
            })
        }
    }

    /** The owner's id goes with the purchase, as on the VIP screen, so that the server credits that owner. */
    private fun buy(product: ProductDetails) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build())
            )
            .setObfuscatedAccountId(handler.userId.toString())
            .setObfuscatedProfileId(handler.userId.toString())
            .build()
        val result = handler.billingClient.launchBillingFlow(requireActivity(), params)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) showError(result.debugMessage)
    }

    /** Play's message in place of the empty text; without one the empty text stays. */
    private fun showError(message: String) {
        if (message.isNotEmpty()) emptyText.text = message
        emptyText.isVisible = true
    }

    /**
     * The plans sold through Google Play, as the server lists them for the owner.
     *
     * GET /google_payments/plans → {"plans":[{"id":"…"}]}
     */
    private class GetGooglePlansCommand : TaborCommand {

        var productIds: List<String> = emptyList()
            private set

        override fun makeRequest(): TaborHttpRequest = TaborHttpRequest().apply {
            method = TaborHttpRequest.METHOD_GET
            path = "/google_payments/plans"
            cacheEnabled = false
        }

        override fun parseResponse(response: TaborHttpResponse?) {
            val plans = SafeJsonObject(response!!.body).getJsonArray("plans")
            productIds = (0 until plans.length()).map { plans.getJsonObject(it).getString("id") }
        }
    }
}
