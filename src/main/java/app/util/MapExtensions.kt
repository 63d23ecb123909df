/*
 * Iterates over and writes to maps, and get reads a value through rc_2.
 */
package app.util

import com.google.android.gms.internal.measurement.rc_2
import com.google.android.gms.internal.measurement.sc_2
import functions.Function2

object MapExtensions : ValueSupplier {
    /**
     * The action receives the value first and the key second, the reverse of entry order.
     */
    fun <K, V> forEachEntry(map: Map<K, V>, action: Function2<V, K, Unit>) =
        map.entries.forEach { e -> action.invoke(e.value, e.key) }
    /**
     * An existing key has its value replaced.
     */
    fun putValue(map: MutableMap<Any?, Any?>, key: Any?, value: Any?) { map[key] = value }

    override fun get(): Any? {
        val flags = Defaults.flags
        return (rc_2.c.b.b as sc_2).zza()
    }
}
