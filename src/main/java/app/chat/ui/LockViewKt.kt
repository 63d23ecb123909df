/*
 * Builds a box whose height and lock tint follow currentHeight, holding a lock icon and an upward
 * icon. A LockViewEffect holding the height and onMaxHeightReached is handed to r0_2.e together
 * with heightKey. When c.w returns false, only c.P() runs. A LockViewRestart carrying the same
 * four inputs is stored on the scope at the end.
 */
package app.chat.ui

import app.layout.i3_2
import app.sheet.q3_2
import mint.dating.R
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r0_2
import androidx.compose.runtime.x4_2
import theme.ColorPalette
import app.theme.ThemeColors
fun LockView(modifier: g2.h_2, currentHeight: Float, onMaxHeightReached: () -> Unit, composer: o_2, changed: Int) {
    val c = composer.j(117769966)
    val dirty = (if (app.ui.util.X(modifier)) 4 else 2) or changed or (if (c.d(currentHeight)) 32 else 16)
    // 0x93 masks bits 1, 2, 16 and 128; the second argument is false only when bits 2, 16 and 128
    // are set and bit 1 is clear.
    if (c.w(dirty and 1, (dirty and 0x93) != 146)) {
        val colorsLocal = ThemeColors.localColors
        val tint = (c.r(colorsLocal) as ColorPalette).iconColor
        val iconSize = 24f
        val maxOffset = 32f
        // The lock box shrinks while the user drags upwards
        val lockHeight = 16 + iconSize + 10 + iconSize - Math.min(currentHeight, maxOffset)
        val heightKey = e4.h_2(currentHeight)
        // True only when bit 32 is set and bits 16 and 64 are clear, so a false
        // c.d(currentHeight), which adds 16, never counts as a change.
        val heightChanged = (dirty and 0x70) == 32
        var effect = app.ui.util.G()
        // Otherwise the LockViewEffect from an earlier pass is reused, still holding the height it
        // was built with.
        if (heightChanged || effect === o_2.a_2.a) {
            effect = LockViewEffect(currentHeight, onMaxHeightReached, null)
            c.x(effect)
        }
        r0_2.e(effect as kotlin.jvm.functions.Function2<Any?, Any?, Any?>, heightKey, c)

        val boxModifier = i0.r2_2.f(
            i3_2.e(
                a0.o_2.b(
                    a0.u_2.a(modifier, 0.0f, tint, r0.g_2.b(maxOffset)),
                    n3.a_2.a(if (a0.x0_2.c(c)) R.color.v3_dark500 else R.color.taborWhite, c),
                    r0.g_2.b(maxOffset)
                ),
                lockHeight
            ),
            8f
        )
        val measurePolicy = i0.n_2.d(g2.b_2.a_2.b, false)
        val compositeKey = c.q().hashCode()
        val localMap = c.u()
        val materialized = g2.g_2.c(boxModifier, c)
        val nodeFactory = h3.g_2.a_2.b_5
        if (c.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        app.ui.util.M()
        if (c.h()) {
            app.ui.util.O(nodeFactory)
        } else {
            c.v()
        }
        x4_2.b(h3.g_2.a_2.f_4, measurePolicy, c)
        x4_2.b(h3.g_2.a_2.e_4, localMap, c)
        x4_2.b(h3.g_2.a_2.g, compositeKey, c)
        x4_2.a(c, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, materialized, c)

        val lockIcon = n3.c_2.a(R.drawable.icn_lock_24, 0, c)
        val lockTint: Long
        // Once the drag reaches the threshold the lock takes the accent colour
        if (e4.h_2.b(currentHeight, maxOffset) >= 0) {
            app.ui.util.Y(-894823856)
            var accent = (c.r(colorsLocal) as ColorPalette).accentColor
            // When accentColor equals 16L, the colorPrimary resource colour is used instead.
            if (accent == 16L) {
                accent = n3.a_2.a(R.color.colorPrimary, c)
            }
            app.ui.util.S()
            lockTint = accent
        } else {
            app.ui.util.Y(-305956072)
            app.ui.util.S()
            lockTint = tint
        }
        q3_2.a(lockIcon, null, null, lockTint, c, 56, 4)
        // The last argument is 1 at height 0, 0.5 at 16 and 0 at 32; above 32 it turns negative,
        // for example -0.5 at 48.
        val arrowModifier = k2.a_2.a(i0.t_2.a.a(g2.h_2.a_2.b, g2.b_2.a_2.h), 1 - currentHeight / maxOffset)
        q3_2.a(n3.c_2.a(R.drawable.icn_upwards, 0, c), null, arrowModifier, tint, c, 56, 0)
        c.z()
    } else {
        c.P()
    }
    val scope = c.m()
    if (scope != null) {
        scope.d = LockViewRestart(modifier, currentHeight, onMaxHeightReached, changed)
    }
}
