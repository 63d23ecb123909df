package app.util

open class SetUtils : FlagSupplier {

    override fun zza(): Any? {
        val flags = FlagRegistry.flags
        return com.google.android.gms.internal.measurement.hc_2.c.get().M()
    }

    companion object {
        @JvmField
        val INSTANCE = SetUtils()

        @JvmStatic
        fun tm.g_2<*>.keepIfPositive(): tm.g_2<*> {
            // b() runs before j is read. A j of zero or less returns the shared tm.g_2.c instead
            // of the receiver.
            val backing = b
            backing.b()
            return if (backing.j > 0) {
                this
            } else {
                tm.g_2.c
            }
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> =
            java.util.Collections.singleton(element)
    }
}
