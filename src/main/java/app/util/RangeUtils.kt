/*
 * Draws text with the theme's text14 style and textColor, builds the empty-range error message,
 * and picks a random Int from a kn.j_2 range without overflowing at its bounds.
 */
package app.util

import app.labels.LabelRestartLambda
import app.theme.AppThemes

class RangeUtils : FlagSupplier {

    override fun zza(): Any? {
        val flags = FlagRegistry.flags
        return com.google.android.gms.internal.measurement.hc_2.c.get().Z().toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = RangeUtils()

        @JvmStatic
        fun renderThemedText(text: String, composer: p1.o_2, changed: Int) {
            val restartComposer = composer.j(-1825740059)
            val dirty = changed or (if (restartComposer.X(text)) 4 else 2)
            // Drawing is skipped only when bit 0 is clear and X(text) reported no change, which
            // leaves 2 in the low bits.
            if (restartComposer.w(dirty and 1, (dirty and 3) != 2)) {
                val style = restartComposer.r(AppThemes.shapeMedium).text14
                i1.nd_2.b(
                    text, null, restartComposer.r(AppThemes.shapeSmall).textColor, 0L, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, style, restartComposer, dirty and 0xe, 0, 65530,
                )
            } else {
                restartComposer.P()
            }
            val scope = restartComposer.m()
            if (scope != null) {
                scope.d = LabelRestartLambda(changed, 0, text)
            }
        }

        @JvmStatic
        fun formatRandomRangeError(min: Number, max: Number): String {
            return "Random range is empty: [${min}, ${max})."
        }

        @JvmStatic
        fun `in`.c_2.nextIntInRange(range: kn.j_2): Int {
            val fromInclusive = range.b
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
            // c + 1 would overflow at Int.MAX_VALUE, so that case passes fromInclusive - 1 and c
            // and adds 1 to the result; a range spanning all Ints calls b() instead.
            return if (range.c < Int.MAX_VALUE) d(fromInclusive, range.c + 1)
            else if (fromInclusive > Int.MIN_VALUE) d(fromInclusive - 1, range.c) + 1
            else b()
        }
    }
}
