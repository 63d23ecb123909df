/*
 * Holds the product ids listed by one purchase history record.
 */
package billing

data class PurchaseHistoryRecordCompat(
    val products: List<String>,
)
