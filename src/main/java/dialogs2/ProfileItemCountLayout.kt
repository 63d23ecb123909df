/*
 * Draws a profile item's counter inside a composition. It shows a spike icon when the count is
 * zero and the icon is enabled, or a badge with the number when the count is positive. The colors
 * come from LocalAppColors (counterBackground and counterText), and the text uses themedTextStyle.
 */
package dialogs2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import mint.dating.R
import theme.AppColors
import app.theme.LocalAppColors
import app.theme.themedTextStyle
/**
 * Used as a three-argument composable body. count and showSpikeIcon are fixed when the instance is
 * built, so a change needs a new instance.
 */
class ProfileItemCountLayout(private val count: Int, private val showSpikeIcon: Boolean) : Function3<i0.e3_2, Composer, Int, Unit> {
    override fun invoke(scope: i0.e3_2, composer: Composer, intValue: Int) {
        // When this check fails, the whole body is skipped and the else branch at the end runs
        // instead.
        if (composer.w(intValue and 1, (intValue and 0x11) != 16)) {
            val modifier = Modifier
            // Example: count 0 with showSpikeIcon true draws only the icon. Count 0 with the flag
            // false, or any negative count, draws nothing.
            if (count == 0 && showSpikeIcon) {
                composer.Y(-1690019607)
                val iconSize = 20f
                val modifier3 = i0.i3_2.f(iconSize, 0f, 2, i0.i3_2.p(iconSize, 0f, 2, i0.i3_2.r(modifier, null, 3)))
                a0.y1_2.a(
                    n3.c_2.a(R.drawable.icn_spike_filled, 0, composer), null, modifier3, null, null, 0f, null, composer,
                    440, 120
                )
            } else {
                // The empty branches still pair composer.Y with composer.S, so every path makes
                // matching calls.
                composer.Y(-1700709523)
            }
            composer.S()
            // Only positive counts get a badge. For example, count 3 gives num 3 and the text "3".
            val num = if (count > 0) count else null
            if (num == null) {
                composer.Y(-1689567969)
                composer.S()
            } else {
                composer.Y(-1689567968)
                val i = num
                val badgeSize = 24f
                val modifier4 = i0.i3_2.f(badgeSize, 0f, 2, i0.i3_2.p(badgeSize, 0f, 2, i0.i3_2.r(modifier, null, 3)))
                // Centered box layout node holding the badge background and the count
                val measurePolicy = i0.n_2.d(g2.b_2.a_2.e, false)
                val compositeKeyHash = composer.q().hashCode()
                val localMap = composer.u()
                val materializedModifier = g2.g_2.c(modifier4, composer)
                val nodeFactory = h3.g_2.a_2.b_5
                if (composer.l() == null) {
                    hp.e0_2.d()
                }
                composer.M()
                if (composer.h()) {
                    composer.O(nodeFactory)
                } else {
                    composer.v()
                }
                p1.x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
                p1.x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
                p1.x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
                p1.x4_2.a(composer, h3.g_2.a_2.h)
                p1.x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer)
                val colors = LocalAppColors
                // The badge background uses counterBackground from the current app colors.
                i0.n_2.a(
                    a0.o_2.b(i0.t_2.a.f(), (composer.r(colors) as AppColors).counterBackground, r0.g_2.a(50)),
                    composer,
                    0
                )
                // The count becomes text by string concatenation and is drawn in counterText.
                i1.nd_2.b(
                    "" + i,
                    i0.r2_2.h(6f, 0f, 2, modifier),
                    (composer.r(colors) as AppColors).counterText,
                    0L,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    themedTextStyle(
                        s3.c3_2(
                            0L, e4.v_2.i(16), w3.o_2.e, null, null, e4.v_2.g(0.1), null, 0,
                            0, e4.v_2.i(24), 16646009
                        )
                    ),
                    composer, 48, 0, 65528
                )
                composer.z()
                composer.S()
            }
        } else {
            composer.P()
        }
    }
}
