/*
 * Wraps the purchase token string that PurchaseTokenParser reads from JSON.
 */
package payment2

class PurchaseToken(val value: String)
