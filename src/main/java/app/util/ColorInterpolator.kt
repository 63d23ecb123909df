/*
 * Blends packed ARGB colors in linear light. blendColors splits the 8-bit channels, linearizes
 * red, green and blue with srgbToLinear, interpolates them along with alpha, then re-encodes with
 * linearToSrgb and rounds. isBuiltinOverride is a separate recursive test on declarations.
 */
package app.util

import app.builtins.BuiltinChecks
import collections.ListUtils
import app.descriptors.CallableMember
import app.jvm.JvmSignatures
import app.math.FloatMath
import app.special.SpecialSignatures
import com.google.android.gms.internal.measurement.hc_2

/*
 * Color interpolation helpers for sRGB color space
 */
object ColorInterpolator : ValueSupplier {
    @JvmStatic
    fun srgbToLinear(value: Float): Float {
        // Piecewise sRGB decoding on 0..1: linear below 0.04045, else a 2.4 power, so 0.5 decodes
        // to about 0.214.
        return if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
    }

    @JvmStatic
    fun linearToSrgb(value: Float): Float {
        // Undoes srgbToLinear with a power of 1/2.4, so 0.214 encodes back to about 0.5.
        return if (value <= 0.0031308f) value * 12.92f else (Math.pow(value.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
    }

    @JvmStatic
    fun blendColors(from: Int, fraction: Float, to: Int): Int {
        // Endpoints are returned untouched, so interpolation only sees fractions strictly between
        // 0 and 1.
        if (from == to) {
            return from
        } else if (fraction <= 0f) {
            return from
        } else if (fraction >= 1f) {
            return to
        }

        // Alpha is scaled to 0..1 but never linearized.
        val alpha = ((from shr 24) and 0xFF) / 255.0f
        val red = srgbToLinear(((from shr 16) and 0xFF) / 255.0f)
        val green = srgbToLinear(((from shr 8) and 0xFF) / 255.0f)
        val blue = srgbToLinear((from and 0xFF) / 255.0f)
        val targetRed = srgbToLinear(((to shr 16) and 0xFF) / 255.0f)
        val targetGreen = srgbToLinear(((to shr 8) and 0xFF) / 255.0f)
        val targetBlue = srgbToLinear((to and 0xFF) / 255.0f)
        val blendedAlpha = FloatMath.interpolate(((to shr 24) and 0xFF) / 255.0f, alpha, fraction, alpha)
        val blendedRed = FloatMath.interpolate(targetRed, red, fraction, red)
        val blendedGreen = FloatMath.interpolate(targetGreen, green, fraction, green)
        val blendedBlue = FloatMath.interpolate(targetBlue, blue, fraction, blue)
        val finalRed = linearToSrgb(blendedRed) * 255.0f
        val finalGreen = linearToSrgb(blendedGreen) * 255.0f
        val finalBlue = linearToSrgb(blendedBlue) * 255.0f
        // finalAlpha already holds alpha, red and green packed; blue is added on return.
        val finalAlpha = (Math.round(blendedAlpha * 255.0f) shl 24) or (Math.round(finalRed) shl 16) or (Math.round(finalGreen) shl 8)
        return finalAlpha or Math.round(finalBlue)
    }

    override fun get(): Any? {
        val defaults = Defaults.items
        return hc_2.c.get().k()
    }

    @JvmStatic
    fun isBuiltinOverride(declaration: CallableMember): Boolean {
        if (SpecialSignatures.names.contains(declaration.getName())) {
            val descriptor = JvmSignatures.compute(declaration)
            if (!ListUtils.containsElement(SpecialSignatures.signatures, descriptor) || !declaration.getValueParameters().isEmpty()) {
                if (!BuiltinChecks.isBuiltin(declaration)) {
                    return false
                } else {
                    val overriddenDescriptors = declaration.getOverriddenDescriptors()
                    if (overriddenDescriptors.isEmpty()) {
                        return false
                    } else {
                        return overriddenDescriptors.any { isBuiltinOverride(it) }
                    }
                }
            }
            return true
        } else {
            return false
        }
    }
}
