/*
 * Composes a single node for BaseTransparentDialogFragment and draws the fragment's content inside
 * it. It uses the same open, apply and close sequence as the outer node in AdaptiveDialogContent.
 */
package app.dialog;

import androidx.compose.runtime.Composer;

import h3.e0_2$a;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.x4_2;

public final class ScreenContentStep implements Function2 {
    public final BaseTransparentDialogFragment this$0;

    public ScreenContentStep(BaseTransparentDialogFragment baseTransparentDialogFragment) {
        this.this$0 = baseTransparentDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = BaseTransparentDialogFragment.$stable;
        // For intValue 2 the arguments are 0 and false. When w returns false, the node is skipped
        // through P().
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            f3.z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.e, false);
            int hashCode = Long.hashCode(composer.q());
            p1.x2_2 localMap = composer.u();
            g2.h_2 modifier = g2.g_2.c(g2.h_2.a_2.b, composer);
            h3.g_2.B1.getClass();
            e0_2$a nodeFactory = h3.g_2.a_2.b_5;
            // A null result leads to hp.e0_2.d(). If that call returns, throw null raises
            // NullPointerException.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(nodeFactory);
            } else {
                composer.v();
            }
            // Policy, local map, hash, attach hook and modifier are applied in this order, right
            // after the node is opened or reused.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer valueOf = hashCode;
            x4_2.b(h3.g_2.a_2.g, valueOf, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifier, composer);
            this.this$0.drawContent(0, composer);
            // Pairs with the M() opening above.
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
