/*
 * Keeps a remembered colour scheme in step with the given colours, derives an emphasis alpha and a
 * selection colour pair from it, and passes them with shapes and theme tokens to content in one
 * provider call. Small independent helpers unwrap a Context chain, signal through a Unit state and
 * store or read one Bundle entry.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle

/**
 * Provides [colors], [shapes] and [appThemeTokens] together with the derived content alpha,
 * ripple indication and text selection colors to [content].
 */
fun syncColorScheme(
    colors: i1.d0_2,
    shapes: i1.od_2,
    appThemeTokens: i1.u7_2,
    content: z1.i_2,
    composer: p1.o_2,
    changed: Int,
) {
    val restartComposer = composer.j(53836214)
    val dirtyColors = changed or (if (restartComposer.X(colors)) 4 else 2)
    val dirty = (if ((changed and 0x30) == 0) dirtyColors or (if (restartComposer.X(shapes)) 32 else 16) else dirtyColors) or
        (if (restartComposer.X(appThemeTokens)) 256 else 128) or
        (if (restartComposer.I(content)) 2048 else 1024)
    // The test is false only when bit 0 is clear and every parameter added its lower bit: with
    // changed = 0 and no changes, 2 + 16 + 128 + 1024 = 1170, and the else branch calls P()
    // instead.
    if (restartComposer.w(dirty and 1, (dirty and 0x493) != 1170)) {
        restartComposer.K()
        if ((changed and 1) != 0 && !restartComposer.R()) {
            restartComposer.P()
        }
        restartComposer.A()
        var rememberedColors = restartComposer.G()
        val empty = p1.o_2.a_2.a
        // A new scheme object is built and stored with x only when G() returns the empty sentinel;
        // otherwise the stored object is reused and its fields are overwritten below.
        if (rememberedColors === empty) {
            rememberedColors = i1.d0_2.a(colors, 0L, 0L, 8191)
            restartComposer.x(rememberedColors)
        }
        val materialColors = rememberedColors as i1.d0_2
        val colorsLocal = i1.e0_2.a
        // Copy every color of the given scheme into the remembered one
        materialColors.a.value = n2.j1_2(colors.e())
        materialColors.b.value = n2.j1_2((colors.b.value as n2.j1_2).a)
        materialColors.c.value = n2.j1_2((colors.c.value as n2.j1_2).a)
        materialColors.d.value = n2.j1_2((colors.d.value as n2.j1_2).a)
        materialColors.e.value = n2.j1_2(colors.b())
        materialColors.f.value = n2.j1_2(colors.f())
        materialColors.g.value = n2.j1_2(colors.c())
        materialColors.h.value = n2.j1_2((colors.h.value as n2.j1_2).a)
        materialColors.i.value = n2.j1_2((colors.i.value as n2.j1_2).a)
        materialColors.j.value = n2.j1_2((colors.j.value as n2.j1_2).a)
        materialColors.k.value = n2.j1_2(colors.d())
        materialColors.l.value = n2.j1_2((colors.l.value as n2.j1_2).a)
        materialColors.m.value = colors.g()

        val rippleConfiguration = i1.z6_2.a(0.0f, 7, 0L, false)

        val baseColor = materialColors.e()
        val backgroundColor = materialColors.b()
        restartComposer.Y(-2060762245)
        val contentForBackground = i1.e0_2.a(materialColors, backgroundColor)
        // 16L marks an unspecified color; fall back to the current content color
        val textColor = if (contentForBackground != 16L) {
            contentForBackground
        } else {
            (restartComposer.r(i1.r0_2.a_5) as n2.j1_2).a
        }
        restartComposer.S()
        val contentColor = (restartComposer.r(i1.r0_2.a_5) as n2.j1_2).a
        // This test reads the outer scheme and content colour, not the ones provided below. With
        // g() true, a luminance of 0.8 counts as high contrast and gives alpha 0.74; otherwise the
        // alpha is 0.6.
        val isHighContrast = if ((restartComposer.r(i1.e0_2.a) as i1.d0_2).g()) {
            n2.l1_2.h(contentColor) > 0.5
        } else {
            n2.l1_2.h(contentColor) < 0.5
        }
        val dimmedTextColor = n2.j1_2.c(textColor, if (isHighContrast) 0.74f else 0.6f)

        val selectionChanged = restartComposer.f(baseColor) or restartComposer.f(backgroundColor) or
            restartComposer.f(dimmedTextColor)
        var rememberedSelection = restartComposer.G()
        if (selectionChanged || rememberedSelection === empty) {
            val handleColor = materialColors.e()
            val highAlphaContrast = i1.x3_2.a(baseColor, 0.4f, dimmedTextColor, backgroundColor)
            val lowAlphaContrast = i1.x3_2.a(baseColor, 0.2f, dimmedTextColor, backgroundColor)
            var maxAlpha = 0.4f
            var alpha: Float
            // Alpha 0.4 is kept if it reaches contrast 4.5; if even 0.2 falls short, 0.2 is used
            // as is; only otherwise does the search run.
            if (highAlphaContrast >= 4.5f) {
                alpha = 0.4f
            } else {
                alpha = 0.2f
                if (!(lowAlphaContrast < 4.5f)) {
                    // Bisect between both alphas until the contrast ratio is just above 4.5
                    var minAlpha = 0.2f
                    alpha = 0.4f
                    for (step in 0 until 7) {
                        val ratio = i1.x3_2.a(baseColor, alpha, dimmedTextColor, backgroundColor) / 4.5f - 1.0f
                        if (0.0f <= ratio && ratio <= 0.01f) {
                            break
                        }
                        // A negative ratio lowers the upper bound, so the first pass, at 0.4,
                        // always tries 0.3 next; after seven passes the last midpoint is used
                        // unchecked.
                        if (ratio < 0.0f) {
                            maxAlpha = alpha
                        } else {
                            minAlpha = alpha
                        }
                        alpha = (maxAlpha + minAlpha) / 2.0f
                    }
                }
            }
            val backgroundSelectionColor = n2.j1_2.c(baseColor, alpha)
            rememberedSelection = h1.r3_2(handleColor, backgroundSelectionColor)
            restartComposer.x(rememberedSelection)
        }
        val maxTextColor = rememberedSelection as h1.r3_2

        val providedColorsLocal = i1.e0_2.a
        val providedColors = providedColorsLocal.a(materialColors)
        val contentAlphaLocal = i1.q0_2.a
        val rippleColor = (restartComposer.r(i1.r0_2.a_5) as n2.j1_2).a
        // This repeats the luminance test on the outer value; high contrast gives emphasis alpha
        // 1.0, otherwise it is 0.87.
        val defaultLocalAlpha = if ((restartComposer.r(providedColorsLocal) as i1.d0_2).g()) {
            n2.l1_2.h(rippleColor) > 0.5
        } else {
            n2.l1_2.h(rippleColor) < 0.5
        }
        val highEmphasisAlpha = if (defaultLocalAlpha) {
            1.0f
        } else {
            0.87f
        }
        p1.z_2.b(
            arrayOf<p1.c3_2>(
                providedColors,
                contentAlphaLocal.a(highEmphasisAlpha),
                a0.c2_2.a.a(rippleConfiguration),
                i1.w7_2.a.a(appThemeTokens),
                h1.t3_2.a.a(maxTextColor),
                i1.qd_2.b.a(shapes),
            ),
            z1.j_2.c(496803446, restartComposer, i1.y3_2(shapes, content)),
            restartComposer,
            56,
        )
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = i1.z3_2(colors, shapes, appThemeTokens, content, changed)
    }
}

fun createUnitState(): p1.d2_2<Unit> = p1.s2_2(Unit, p1.h2_2.a)

/**
 * c.s_2 is tested first, so such a context returns itself; wrappers recurse through baseContext,
 * and a non-wrapper yields null.
 */
fun Context.findActivity(): c.s_2? = when (this) {
    is c.s_2 -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun p1.d2_2<Unit>.trigger() {
    value = Unit
}

/**
 * Stores [value] in [bundle] under the "value" key.
 */
fun writeBundleValue(bundle: Bundle, value: Any) {
    // Only Double and Long keep their type; an Int 5 is stored as the String "5".
    when (value) {
        is Double -> bundle.putDouble("value", value)
        is Long -> bundle.putLong("value", value)
        else -> bundle.putString("value", value.toString())
    }
}

/**
 * Reads [fieldName] from [bundle], returning [defaultValue] when it is absent
 * and failing when the stored value is not of [fieldType].
 */
@Suppress("UNCHECKED_CAST")
fun readBundleValue(bundle: Bundle, fieldName: String, fieldType: Class<*>, defaultValue: Any?): Any? {
    // A missing key or a stored null returns defaultValue. fieldType must be the boxed class, such
    // as java.lang.Long, or check throws IllegalStateException.
    val bundleValue = bundle.get(fieldName) ?: return defaultValue
    check(fieldType.isAssignableFrom(bundleValue.javaClass)) {
        "Invalid conditional user property field type. " +
                "'$fieldName' expected [${fieldType.canonicalName}] but was [${bundleValue.javaClass.canonicalName}]"
    }
    return bundleValue as Any
}
