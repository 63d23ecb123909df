/*
 * Draws a fixed checkmark badge: a node sized 24, shaped with r0.g_2.a and given the theme's
 * accent color through a0.o_2.b, containing the icn_24_done drawable sized 16. When composer.w
 * rejects the incoming flags, only composer.P() is called and nothing is emitted. Node emission
 * follows the same sequence used across these content classes: start, create or not, set five
 * properties, draw the child, then composer.z().
 */
package app.chat.ui;

import kotlin.Unit;

import app.layout.i3_2;

import app.sheet.q3_2;

import mint.dating.R;

import androidx.compose.runtime.x4_2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

public final class CheckmarkContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Both arguments come from the flags: the low bit, and whether the low two bits differ
        // from 2; e.g. flags 2 gives w(0, false), while flags 3 gives w(1, true).
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 a = a0.o_2.b(k2.l_2.a(i3_2.k(modifierCompanion, 24), r0.g_2.a), ((ThemeColors) composer.r(AppThemes.LocalThemeColors)).accent, n2.j2_2.a);
            f3.z0_2 d = i0.n_2.d(g2.b_2.a_2.e, false);
            int hashCode = Long.hashCode(composer.q());
            p1.x2_2 u = composer.u();
            g2.h_2 c = g2.g_2.c(a, composer);
            h3.g_2.B1.getClass();
            h3.e0_2.a composeNodeFactory = h3.g_2.a_2.b_5;
            // The node is emitted only when composer.l() is non-null; otherwise hp.e0_2.d() runs
            // and the method ends with a throw.
            if (composer.l() != null) {
                composer.M();
                if (composer.h()) {
                    composer.O(composeNodeFactory);
                } else {
                    composer.v();
                }
                // Property order after the node is started: d, then u, then the hash of
                // composer.q(), then the h entry, then the modifier c.
                x4_2.b(h3.g_2.a_2.f_4, d, composer);
                x4_2.b(h3.g_2.a_2.e_4, u, composer);
                x4_2.b(h3.g_2.a_2.g, Integer.valueOf(hashCode), composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, c, composer);
                // The icon call gets a null second argument, size 16 from i3_2.k and flags 3512.
                q3_2.a(n3.c_2.a(R.drawable.icn_24_done, 0, composer), null, i3_2.k(modifierCompanion, 16), n2.j1_2.d, composer, 3512, 0);
                composer.z();
            } else {
                hp.e0_2.d();
                throw null;
            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
