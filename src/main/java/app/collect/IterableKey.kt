/*
 * Acts as a keyed value that can also be iterated. Each iterator() call builds a fresh
 * BalanceViewModel from all four constructor values.
 */
package app.collect

import app.converter.KeyedValue

class IterableKey(
    val needSovereignty: ComplaintRequestCallback,
    val transportationParam: Int,
    val collectionSizeOrDefault: ApplicationFragment,
    val toResultEntitys: BuyCitySideEffectCoroutine
) : KeyedValue, Iterable<Any?> {
    /**
     * collectionSizeOrDefault is not compared, so keys that differ only in that value are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is IterableKey) {
            other.transportationParam == transportationParam && other.needSovereignty == needSovereignty && other.toResultEntitys == toResultEntitys
        } else {
            false
        }
    }
    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, using the factor 31, so equal keys
        // get equal hashes.
        return (transportationParam * 31 + needSovereignty.hashCode()) * 31 + toResultEntitys.hashCode()
    }

    override fun iterator(): Iterator<Any?> = BalanceViewModel(needSovereignty, transportationParam, collectionSizeOrDefault, toResultEntitys)
}
