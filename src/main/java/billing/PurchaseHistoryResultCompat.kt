package billing

import com.android.billingclient.api.BillingResult

/**
 * Billing result paired with the purchase records that the query returned.
 */
data class PurchaseHistoryResultCompat(
    val billingResult: BillingResult,
    val purchaseHistoryRecordList: List<PurchaseHistoryRecordCompat>,
)
