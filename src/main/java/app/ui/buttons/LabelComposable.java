/*
 * When the w check on the changed flags passes, sets up a node: O with nodeFactory when h() is
 * true, v() otherwise. It fills the node through x4_2 calls and places y1_2.a content built from
 * the icon painter and label before z; otherwise it calls P. The padding feeds only the modifier,
 * through i3_2.k and g_2.c.
 */
package app.ui.buttons;

import app.ui.y1_2;

import en.n_2;

import f3.z0_2;

import g2.g_2;
import g2.h_2;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.i3_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class LabelComposable implements n_2 {
    public final float padding;
    public final int iconRes;
    public final String label;

    public LabelComposable(float padding, int iconRes, String label) {
        this.padding = padding;
        this.iconRes = iconRes;
        this.label = label;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int changed = (Integer) obj2;
        // For changed = 2 the call is w(0, false), and for changed = 3 it is w(1, true); a false
        // result skips everything and goes to P.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            h_2 modifierSized = i3_2.k(h_2.a_2.b, this.padding);
            z0_2 boxMeasurePolicy = i0.n_2.d(g2.b_2.a_2.e, false);
            int hashCode = Long.hashCode(composer.q());
            x2_2 compositionLocalMap = composer.u();
            h_2 composedModifier = g_2.c(modifierSized, composer);
            h3.g_2.B1.getClass();
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // A null l() ends here: e0_2.d() runs and, if it returns, throw null raises
            // NullPointerException, so nothing below executes.
            if (composer.l() == null) {
                e0_2.d();
                throw null;
            }
            // emit the box layout node and set its policy, locals, hash and modifier
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, boxMeasurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, compositionLocalMap, composer);
            Integer hashValue = hashCode;
            x4_2.b(h3.g_2.a_2.g, hashValue, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, composedModifier, composer);
            y1_2.a(n3.c_2.a(this.iconRes, 0, composer), this.label, null, null, null, 0.0f, null, composer, 8, 124);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
