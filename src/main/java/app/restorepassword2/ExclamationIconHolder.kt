/*
 * Exposes one shared instance, keyed -1713966773, whose invoke builds a node by hand. It sets the
 * measure policy, locals, key hash and modifier on the composer, then emits an 8-unit spacer and a
 * 24-unit exclamation icon tinted with the theme's warningIcon color. The M call at the start and
 * the z call at the end bracket all of this.
 */
package app.restorepassword2

import app.theme.AppThemes
import app.theme.ThemeColors
import mint.dating.R

object ExclamationIconHolder {
    val exclamationIcon = z1.i_2(-1713966773, ExclamationIconContent(), false)
}

// A row with a spacer followed by the exclamation icon.
class ExclamationIconContent : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        val measurePolicy = i0.b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48)
        val compositeKeyHash = java.lang.Long.hashCode(composer.q())
        val localMap = composer.u()
        val modifierCompanion = g2.h_2.a_2.b
        val modifier = g2.g_2.c(modifierCompanion, composer)
        val nodeFactory = h3.g_2.a_2.b_5
        // Without the value from l() the node cannot be built, so this path stops with an
        // exception before M is reached.
        if (composer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        composer.M()
        if (composer.h()) {
            composer.O(nodeFactory)
        } else {
            composer.v()
        }
        // These setters run only after M and the O-or-v branch, and the child content must follow
        // them before z is called.
        p1.x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer)
        p1.x4_2.b(h3.g_2.a_2.e_4, localMap, composer)
        p1.x4_2.b(h3.g_2.a_2.g, compositeKeyHash, composer)
        p1.x4_2.a(composer, h3.g_2.a_2.h)
        p1.x4_2.b(h3.g_2.a_2.d_4, modifier, composer)
        be.s2_2.a(i0.i3_2.n(modifierCompanion, 8), composer)
        val painter = n3.c_2.a(R.drawable.icn_24_exclamation, 0, composer)
        val tint = (composer.r(AppThemes.appTheme) as ThemeColors).warningIcon
        // A size of 24 on k matches the icn_24 drawable used for the painter.
        i1.q3_2.a(painter, null, i0.i3_2.k(modifierCompanion, 24), tint, composer, 440, 0)
        composer.z()
        return Unit
    }
}
