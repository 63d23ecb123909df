/*
 * Lays out a box at the top level and places a card in it. The card's modifier is shaped with the
 * theme's cornerInput shape and handed to o0_2.c together with the enabled flag and onBack. The
 * card uses the cardBackground colour, a 1-wide cardBorder border, and FormContentLambda as its
 * content. The enabled flag is passed on as FormContentLambda's selected flag, which chooses the
 * title colour there.
 */
package writeme;

import app.ui.f0_2;
import app.ui.o0_2;

import app.theme.AppThemes;
import app.theme.CustomShapes;
import app.theme.ThemeColors;

import f3.z0_2;

import h3.e0_2$a;

import app.layout.i3_2;
import app.layout.l0_2;
import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import jw.ServiceWriteMeStateUi;

public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final Function0 onBack;
    public final ServiceWriteMeStateUi state;

    public ScreenContentLambda(boolean z, Function0 function0, ServiceWriteMeStateUi serviceWriteMeStateUi) {
        this.enabled = z;
        this.onBack = function0;
        this.state = serviceWriteMeStateUi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // The layout runs only when composer.w returns true, for example when intValue is 3. When
        // intValue & 3 equals 2, only composer.P runs.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            l0_2 fillModifier = i3_2.c;
            z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.b, false);
            int offset = Long.hashCode(composer.q());
            x2_2 contextState = composer.u();
            g2.h_2 modifierC = g2.g_2.c(fillModifier, composer);
            h3.g_2.B1.getClass();
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            // Node creation cannot go ahead when composer.l returns null, so an exception is
            // thrown first.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            // Uses the same order as the row in FormContentLambda: start, create or reuse, measure
            // policy, local map, key hash, then modifier.
            composer.M();
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, contextState, composer);
            x4_2.b(h3.g_2.a_2.g, Integer.valueOf(offset), composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifierC, composer);
            // The card modifier is built in this order: i3_2.d with 1.0F, then i3_2.q, then r2_2.g
            // with 16 and 12, then the cornerInput shape through k2.l_2.a, and finally o0_2.c.
            g2.h_2 modifierG = r2_2.g(i3_2.q(i3_2.d(g2.h_2.a_2.b, 1.0F)), 16, 12);
            s4_2 localShapes = AppThemes.shapeLarge;
            g2.h_2 modifierA = k2.l_2.a(modifierG, ((CustomShapes) composer.r(localShapes)).cornerInput);
            boolean enabled = this.enabled;
            g2.h_2 modifierC2 = o0_2.c(modifierA, enabled, null, null, this.onBack, 14);
            s4_2 localColors = AppThemes.shapeSmall;
            long j = ((ThemeColors) composer.r(localColors)).cardBackground;
            // The same cornerInput shape is passed to the card as to the modifier chain. The
            // content lambda is registered under the key 1778244955.
            i1.c0_2.a(modifierC2, ((CustomShapes) composer.r(localShapes)).cornerInput, j, 0L, f0_2.a(((ThemeColors) composer.r(localColors)).cardBorder, 1), 0,
                    z1.j_2.c(1778244955, composer, new FormContentLambda(this.state, enabled)), composer, 1769472, 8);
            // composer.z closes the node sequence opened before the measure-policy setters.
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
