/*
 * Holds a first-locale accessor for Context, a builder of JavaTypeAttributes driven by a bit mask,
 * and a compare-and-set retry loop.
 */
package app.util

import android.content.Context
import app.typeparams.TypeParameter
import app.types.JavaTypeAttributes
import app.types2.TypeUsage
import com.google.android.gms.internal.measurement.hc_2
import com.google.android.gms.internal.play_billing.h8_2
import java.util.Locale
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

object LocaleResolver : ValueSupplier {
    @JvmStatic
    val Context.primaryLocale: Locale
        get() = resources.configuration.locales[0]

    // bits set in defaults mark arguments that were left at their default values
    @JvmStatic
    fun defaultOptions(usage: TypeUsage, isForAnnotation: Boolean, typeParameter: TypeParameter?, defaults: Int): JavaTypeAttributes {
        // Bit 1 forces forAnnotation false, bit 2 makes raw false, and bit 4 drops typeParameter.
        // Defaults 0 keeps isForAnnotation, raw true and typeParameter; defaults 7 gives false,
        // false and no visited set.
        val forAnnotation = if ((defaults and 1) != 0) false else isForAnnotation
        val raw = (defaults and 2) == 0
        val upperBound = if ((defaults and 4) != 0) null else typeParameter
        val visited = if (upperBound != null) SystemEventsDao.singletonSet(upperBound) else null
        return JavaTypeAttributes(usage, raw, forAnnotation, visited, 34)
    }

    @JvmStatic
    fun casWithRetry(
        updater: AtomicReferenceFieldUpdater<h8_2?, Any?>,
        target: h8_2,
        expect: Any?,
        update: Any?,
    ): Boolean {
        // Retries only while the field still holds expect by identity. Once another writer
        // replaces it, returns false.
        do {
            if (updater.compareAndSet(target, expect, update)) return true
        } while (updater.get(target) === expect)
        return false
    }

    override fun get(): Any? {
        val defaults = Defaults.items
        return hc_2.c.get().w()
    }
}
