/*
 * Wraps maps in TransformedMap after stripping MapWrapper layers, and get converts a value read
 * through hc_2 to Int.
 */
package app.util

import app.bridge.ObjectFunctionAdapter
import collections.MapWrapper
import collections.TransformedMap
import com.google.android.gms.internal.measurement.hc_2

object MapUtils : ValueSupplier {
    fun <K, V> asTransformedMap(map: Map<K, V>, transformer: ObjectFunctionAdapter<in K, V>): Map<K, V> {
        // MapWrapper layers are peeled off recursively, so nested wrappers end in a single
        // TransformedMap over the innermost map.
        return when (map) {
            is MapWrapper -> asTransformedMap(map.delegate(), transformer)
            else -> TransformedMap(map, transformer)
        }
    }

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().x().toInt()
    }
}
