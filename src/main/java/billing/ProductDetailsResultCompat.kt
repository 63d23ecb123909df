/*
 * Holds a store billing result together with its product details, possibly null.
 */
package billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class ProductDetailsResultCompat(
    val billingResult: BillingResult,
    val productDetailsList: List<ProductDetails>?,
)
