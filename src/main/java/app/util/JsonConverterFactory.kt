/*
 * Converts between one hint string and AutofillHints, and reports JSON as the body encoding.
 */
package app.util

import app.autofill.AutofillHints
import app.autofill.AutofillType
import app.http.BodyEncoder
import app.http.Encoding
import com.google.android.gms.internal.measurement.hc_2

object JsonConverterFactory : ValueSupplier, Encoding {
    @JvmStatic
    fun ofContentType(array: String) = AutofillHints(SystemEventsDao.singletonSet(array))

    @JvmStatic
    fun toStringArray(strings: AutofillType): Array<String> {
        // Throws ClassCastException unless strings is an AutofillHints.
        return ((strings as AutofillHints).hints as Collection<String>).toTypedArray()
    }

    override fun getEncoder() = BodyEncoder.JSON

    override fun get(): Any? {
        val defaults = Defaults.items
        return hc_2.c.get().t()
    }
}
