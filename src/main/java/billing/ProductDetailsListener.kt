/*
 * Bridges the billing library's product-details callback to a suspended coroutine. It logs
 * products that could not be fetched and moves the first offer with a free pricing phase to the
 * front of each subscription's offer list. It then resumes the waiting continuation with the
 * billing result and the reordered list.
 */
package billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ProductDetailsListener(
    private val continuation: CancellableContinuation<ProductDetailsResultCompat>
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        if (productDetailsResult.unfetchedProductList.isNotEmpty()) {
            Log.w("BillingCompat", "unfetched products ${productDetailsResult.unfetchedProductList}")
        }
        // Move the first offer that has a free pricing phase to the front of the list
        productDetailsResult.productDetailsList.forEach {
            // Products without subscription offer details are left as they are.
            val offers = it.subscriptionOfferDetails ?: return@forEach
            val offerIndex = offers.indexOfFirst {
                offer -> offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L }
            }
            // An index of -1 (no free offer) or 0 (already first) changes nothing; with index 2,
            // that offer moves to position 0 and offers 0 and 1 shift down.
            if (offerIndex <= 0) return@forEach
            offers.add(0, offers.removeAt(offerIndex))
        }
        // A continuation that was cancelled or already resumed gets no second resume.
        if (continuation.isActive) {
            continuation.resume(
                ProductDetailsResultCompat(billingResult, productDetailsResult.productDetailsList)
            )
        }
    }
}
