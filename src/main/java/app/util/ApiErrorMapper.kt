/*
 * Holds three jobs that share no state: inverting a 4x4 float matrix by cofactor expansion,
 * trimming a leading word off an Identifier, and turning a mobile backend error body into an
 * ApiException. On the error path, fromJson builds a NumberedError from the parsed body. wrap
 * passes numbered errors through and rebuilds any other ApiException under the mobile_backend
 * source.
 */
package app.util

import app.http.JsonValue
import app.naming.Identifier
import com.google.android.gms.internal.measurement.oe_2
import com.google.android.gms.internal.measurement.pe_2
import payment2.ApiException
import payment2.BackendError
import payment2.ErrorKind
import payment2.ErrorMapper
import payment2.ErrorSource
import payment2.NumberedError
import payment2.ResponseParser

/*
 * API error mapping
 */
object ApiErrorMapper : ValueSupplier, ErrorMapper {

    /**
     * Returns false and leaves inverse untouched when either array has fewer than 16 values or the
     * determinant is exactly zero. Only indices 0..15 are used. Row and column layout give the
     * same answer, since the layout only transposes both input and result.
     */
    @JvmStatic
    fun FloatArray.invertMatrix(inverse: FloatArray): Boolean {
        if (this.size < 16 || inverse.size < 16)
            return false

        val f0 = this[0]
        val f1 = this[1]
        val f2 = this[2]
        val f3 = this[3]
        val f4 = this[4]
        val f5 = this[5]
        val f6 = this[6]
        val f7 = this[7]
        val f8 = this[8]
        val f9 = this[9]
        val f10 = this[10]
        val f11 = this[11]
        val f12 = this[12]
        val f13 = this[13]
        val f14 = this[14]
        val f15 = this[15]

        // 2x2 sub-determinants built from elements 0..7
        val t0 = f0 * f5 - f1 * f4
        val t1 = f0 * f6 - f2 * f4
        val t2 = f0 * f7 - f3 * f4
        val t3 = f1 * f6 - f2 * f5
        val t4 = f1 * f7 - f3 * f5
        val t5 = f2 * f7 - f3 * f6

        // 2x2 sub-determinants built from elements 8..15
        val t6 = f8 * f13 - f9 * f12
        val t7 = f8 * f14 - f10 * f12
        val t8 = f8 * f15 - f11 * f12
        val t9 = f9 * f14 - f10 * f13
        val t10 = f9 * f15 - f11 * f13
        val t11 = f10 * f15 - f11 * f14

        // Determinant of the original matrix. If zero, no inverse exists.
        val det = t5 * t6 + (t3 * t8 + (t2 * t9 + (t0 * t11 - t1 * t10)) - t4 * t7)
        if (det != 0f) {
            // One reciprocal serves all sixteen entries. A NaN determinant also passes the zero
            // test, so it fills the output with NaN.
            val invDet = 1.0f / det
            inverse[0] = (f7 * t9 + (f5 * t11 - f6 * t10)) * invDet
            inverse[1] = (f2 * t10 + -f1 * t11 - f3 * t9) * invDet
            inverse[2] = (f15 * t3 + (f13 * t5 - f14 * t4)) * invDet
            inverse[3] = (f10 * t4 + -f9 * t5 - f11 * t3) * invDet
            // negF4 feeds entries 4 and 12, and negF12 feeds entries 6 and 14.
            val negF4 = -f4
            inverse[4] = (f6 * t8 + negF4 * t11 - f7 * t7) * invDet
            inverse[5] = (f3 * t7 + (t11 * f0 - f2 * t8)) * invDet
            val negF12 = -f12
            inverse[6] = (f14 * t2 + negF12 * t5 - f15 * t1) * invDet
            inverse[7] = (f11 * t1 + (t5 * f8 - f10 * t2)) * invDet
            inverse[8] = (f7 * t6 + (f4 * t10 - f5 * t8)) * invDet
            inverse[9] = (t8 * f1 + -f0 * t10 - f3 * t6) * invDet
            inverse[10] = (f15 * t0 + (f12 * t4 - f13 * t2)) * invDet
            inverse[11] = (t2 * f9 + -f8 * t4 - f11 * t0) * invDet
            inverse[12] = (f5 * t7 + negF4 * t9 - f6 * t6) * invDet
            inverse[13] = (f2 * t6 + (f0 * t9 - f1 * t7)) * invDet
            inverse[14] = (f13 * t1 + negF12 * t3 - f14 * t0) * invDet
            inverse[15] = (f10 * t0 + (f8 * t3 - f9 * t1)) * invDet
        }
        return !(det == 0f)
    }

    /**
     * Returns null unless the receiver is not special, starts with prefix, and has a character
     * after it that is not lowercase ASCII. So prefix "get" accepts "getValue" but rejects
     * "getter" and a bare "get". With fixCase false the receiver comes back unchanged, prefix
     * included.
     */
    @JvmStatic
    fun Identifier.stripPrefix(prefix: String, newPrefix: String? = null, fixCase: Boolean = true): Identifier? {
        if (isSpecial) return null

        val identifier = this.asString()
        if (!identifier.startsWith(prefix) || identifier.length == prefix.length) return null

        val boundary = identifier[prefix.length]
        if (boundary in 'a'..'z') return null

        if (newPrefix != null) {
            // This path skips isValidIdentifier, unlike the case-fixing path.
            return Identifier.identifier(newPrefix + identifier.removePrefix(prefix))
        }

        if (!fixCase) return this

        var shortened = identifier.removePrefix(prefix)
        if (shortened.isNotEmpty() && StringUtils.isUpperCaseAt(0, shortened)) {
            // Two or more leading capitals are treated as a run. "URLValue" finds its first
            // non-capital at index 4, lowercases three characters and gives "urlValue", while
            // "URL" gives "url". firstLower is at least 2 here, so end is at least 1.
            if (shortened.length != 1 && StringUtils.isUpperCaseAt(1, shortened)) {
                // lowercase the leading run of capitals, leaving the last one before the first non-capital
                val firstLower = shortened.indices.firstOrNull { i -> !StringUtils.isUpperCaseAt(i, shortened) }
                shortened = if (firstLower != null) {
                    val end = firstLower - 1
                    StringUtils.lowercaseAscii(shortened.substring(0, end)) + shortened.substring(end)
                } else {
                    StringUtils.lowercaseAscii(shortened)
                }
            } else {
                // "Value" becomes "value"; only ASCII A..Z is changed on this path.
                val first = shortened[0]
                if (first in 'A'..'Z') {
                    shortened = first.lowercaseChar() + shortened.substring(1)
                }
            }
        }
        if (Identifier.isValidIdentifier(shortened)) return Identifier.identifier(shortened)

        return null
    }

    /**
     * Returns null when the body does not parse. Code 1004 maps to authorization and every other
     * code to unknown. A null message reads "empty message".
     */
    override fun fromJson(errorBody: JsonValue): ApiException? {
        val result = errorBody.parse(ResponseParser.BACKEND_ERROR)
        return when {
            result.isError() -> null
            else -> {
                val r = result.value() as BackendError
                NumberedError(
                    if (r.code == 1004) ErrorKind.authorization else ErrorKind.unknown,
                    ErrorSource.mobile_backend,
                    r.code,
                    "Mobile Backend Error: code - ${r.code}, status - ${r.status} in request ${r.request}: ${r.message ?: "empty message"}",
                )
            }
        }
    }

    override fun fromFailure(body: JsonValue) = null

    /**
     * Other ApiException types keep their kind, code and description but take
     * ErrorSource.mobile_backend.
     */
    override fun wrap(e: ApiException) = e as? NumberedError ?: ApiException(e.kind, ErrorSource.mobile_backend, e.code, e.description)

    override fun get(): Any? {
        val defaults = Defaults.items
        return (oe_2.c.b.b as pe_2).zza()
    }
}
