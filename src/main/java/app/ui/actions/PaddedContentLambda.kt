/*
 * Content lambda that first derives change bits for innerPadding. When composer.w() returns true,
 * it sets up a layout from innerPadding and renders ScreenLayout with the current screen state;
 * otherwise it calls composer.P().
 */
package app.ui.actions

import app.ui.buttons.ButtonsViewModel
import app.ui.screen.ScreenLayout
import app.layout.u2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2

class PaddedContentLambda(@JvmField val viewModel: ButtonsViewModel) : Function3<u2_2, o_2, Int, Any?> {
    override fun invoke(innerPadding: u2_2, composer: o_2, changed: Int): Any? {
        var ch = changed
        // When bits 1 and 2 of changed are empty, they are filled with 4 if
        // composer.X(innerPadding) is true, otherwise with 2.
        if ((ch and 6) == 0) {
            ch =
                ch or (
                    if (composer.X(innerPadding)) {
                        4
                    } else {
                        2
                    }
                )
        }
        // The second argument is false only when bits 0, 1 and 4 read exactly 18: ch 18 gives
        // false, while ch 20 masks to 16 and gives true.
        if (composer.w(ch and 1, (ch and 0x13) != 18)) {
            val tabBarModifier = i0.r2_2.e(g2.h_2.a_2.b, innerPadding)
            val contentAlignment = i0.n_2.d(g2.b_2.a_2.a, false)
            val currentCompositeKeyHash = composer.q().hashCode()
            val compositionLocalMap = composer.u()
            val modifier = g2.g_2.c(tabBarModifier, composer)
            val nodeFactory = h3.g_2.a_2.b_5
            // When composer.l() is null, hp.e0_2.d() runs before the setup continues.
            if (composer.l() == null) {
                hp.e0_2.d()
            }
            composer.M()
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            x4_2.b(
                h3.g_2.a_2.f_4,
                contentAlignment,
                composer,
            )
            x4_2.b(
                h3.g_2.a_2.e_4,
                compositionLocalMap,
                composer,
            )
            x4_2.b(h3.g_2.a_2.g, currentCompositeKeyHash, composer)
            x4_2.a(composer, h3.g_2.a_2.h)
            x4_2.b(h3.g_2.a_2.d_4, modifier, composer)
            ScreenLayout.render(
                viewModel.screenState.value as ScreenTab,
                null,
                null,
                null,
                VipBanner.content,
                composer,
                24576,
                14,
            )
            composer.z()
        } else {
            composer.P()
        }
        return Unit
    }
}
