/*
 * Holds a mutable shared CacheReleasable slot and a descriptor null-value test.
 */
package app.util

import app.descriptors.ValueDescriptor

object NullResultChecks {
    @JvmField
    var defaultInstance: CacheReleasable? = null

    @JvmStatic
    fun ValueDescriptor.hasNoValue() = this.value() == null
}
