package payment.form

import app.ui.y1_2
import app.ui.compose.Spacers
import app.theme.AppColors
import app.theme.ThemeLocals
import f8.a1_2
import converter.e0_2
import app.layout.b2_2
import app.layout.b3_2
import app.layout.i3_2
import app.sheet.nd_2
import app.sheet.q3_2
import i3.j2_2
import app.compose.content.ModifierRestart
import mint.dating.R
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2
import s3.c3_2

/** Строка: иконка предупреждения, подпись и логотип МИР. */
fun mirLogoFooter(modifier: g2.h_2?, composer: o_2, changed: Int) {
    val restartComposer = composer.j(792609985)
    // The only parameter is modifier, in slot 0 (bits 1-3).
    val dirty = (if (restartComposer.X(modifier)) 4 else 2) or changed
    // The body is skipped only when the modifier is reported the same and the force bit is clear.
    if (restartComposer.w(dirty and 1, (dirty and 3) != 2)) {
        val rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, restartComposer, 48)
        val keyHash = restartComposer.q().hashCode()
        val locals = restartComposer.u()
        val rowModifier = g2.g_2.c(modifier, restartComposer)
        val nodeFactory = h3.g_2.a_2.b_5
        if (restartComposer.l() == null) {
            e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        if (restartComposer.h()) {
            restartComposer.O(nodeFactory)
        } else {
            restartComposer.v()
        }
        x4_2.b(h3.g_2.a_2.f_4, rowPolicy, restartComposer)
        x4_2.b(h3.g_2.a_2.e_4, locals, restartComposer)
        x4_2.b(h3.g_2.a_2.g, keyHash, restartComposer)
        x4_2.a(restartComposer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, rowModifier, restartComposer)
        // The icon and text share the error color from the local colors.
        val alertIcon = n3.c_2.a(R.drawable.icn_sysalert, 0, restartComposer)
        val iconSize = 16f
        val emptyModifier = g2.h_2.a_2.b
        val iconModifier = i3_2.k(emptyModifier, iconSize)
        val localColors = ThemeLocals.localColors
        q3_2.a(
            alertIcon, null, iconModifier, (restartComposer.r(localColors) as AppColors).textError,
            restartComposer, 440, 0
        )
        Spacers.horizontalSpacer(4f, restartComposer, 6)
        val density = restartComposer.r(j2_2.h_4) as e4.d_2
        val fontSize = density.P(14f)
        val lineHeight = density.P(18f)
        val letterSpacing = density.P(0.15f)
        val text = a1_2.c(R.string.billing_refill_card_form_number_mir, restartComposer)
        if (!(1.0f > 0.0)) {
            j0.a_2.a("invalid weight; must be greater than zero")
        }
        // A weight of 1 with fill lets the text take the space between the icon and the logo,
        // pushing the logo to the end.
        val weight = b2_2(1.0f, true)
        val textColor = (restartComposer.r(localColors) as AppColors).textError
        val fontWeight = w3.o_2.j
        val textStyle2 = c3_2(
            0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, lineHeight, 16646009
        )
        nd_2.b(
            text, weight, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle2, restartComposer, 0, 0, 65528
        )
        Spacers.horizontalSpacer(5f, restartComposer, 6)
        // The logo is decorative, so no description is passed.
        y1_2.a(
            n3.c_2.a(R.drawable.pic_mir_logo, 0, restartComposer),
            null,
            i0.h_2.a(i3_2.e(emptyModifier, iconSize), 3.375f, false),
            null,
            null,
            0.0f,
            null,
            restartComposer,
            440,
            120,
        )
        restartComposer.z()
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        // The restart lambda is called with the original changed flags.
        scope.d = ModifierRestart(modifier, changed)
    }
}
