/*
 * LastUsedCard records a recently used card's alias, brand and last digits, with value equality
 * over all three.
 */
package app.checkout

internal class LastUsedCard(
    val alias: String,
    val network: CardBrand,
    val lastDigits: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different classes, subclasses included, never compare equal.
        if (javaClass != other?.javaClass) return false
        other as LastUsedCard
        return alias == other.alias && network == other.network && lastDigits == other.lastDigits
    }

    /**
     * Folding from 0 gives alias·31² + network·31 + lastDigits, so equal cards hash equally.
     */
    override fun hashCode(): Int =
        intArrayOf(alias.hashCode(), network.hashCode(), lastDigits.hashCode())
            .fold(0) { result, hash -> result * 31 + hash }
}
