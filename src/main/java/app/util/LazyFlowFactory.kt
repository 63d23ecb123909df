/*
 * Implements zza through the gms measurement package, and wraps an en.n_2 source in d2.a_2,
 * pairing it inside d2.w_2 with a block cast to (Any?) -> Any?.
 */
package app.util

class LazyFlowFactory : FlagSupplier {

    override fun zza(): Any? =
        (com.google.android.gms.internal.measurement.gd_2.c.b.b as com.google.android.gms.internal.measurement.hd_2)
            .zza()

    companion object {
        @JvmField
        val INSTANCE = LazyFlowFactory()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun createFlowWrapper(source: en.n_2, block: Function1<*, *>): d2.w_2 {
            return d2.w_2(d2.a_2(source), block as (Any?) -> Any?)
        }
    }
}
