/*
 * Supplier that always returns the CacheEntryHolder given at construction.
 */
package cardbinding

internal class OwnerProducer(val owner: CacheEntryHolder) : Function0<Any?> {
    override fun invoke() = owner
}
