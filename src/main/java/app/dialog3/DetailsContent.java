/*
 * Composable body that, when composer.w returns true, emits two nested layout nodes and then a
 * provider call around a ToolbarContent lambda; otherwise it calls only P. The outer node uses
 * i3_2.d(companion, 1f). The inner node passes the same base through a0.i3_2.c with the stored
 * r3_2, then invokes the stored z1.i_2 lambda inside it. Both nodes share one constructor, one
 * alignment and the same five update policies, applied in the same order.
 */
package app.dialog3;

import app.ui.r3_2;

import f3.z0_2;

import app.layout.i3_2;

import kotlin.Unit;

import dialog.DialogVariant;

import androidx.compose.runtime.c3_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class DetailsContent
implements en.n_2 {

    public final r3_2 theme;
    public final z1.i_2 modifier;
    public final DialogVariant viewModel;

    public DetailsContent(
            r3_2 scrollState,
            DialogVariant dialogState,
            z1.i_2 composable
    ) {
        super();
        theme = scrollState;
        modifier = composable;
        viewModel = dialogState;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final p1.o_2 composer = (p1.o_2) object;
        final int changed = ((Integer) object2).intValue();
        // composer.w receives bit 0 of changed and whether its low two bits differ from 2; changed
        // 2 gives (0, false) and changed 3 gives (1, true).
        if (composer.w((changed & 1), (changed & 3) != 2)) {
            final g2.h_2.a_2 companion =
                    g2.h_2.a_2.b;
            g2.h_2 weightMod =
                    i3_2.d(
                            companion,
                            1f
                    );
            final g2.d_2 alignment = g2.b_2.a_2.a;
            final z0_2 measure = i0.n_2.d(alignment, false);
            // Each node's key is the hash of the long from composer.q(), taken just before that
            // node starts.
            final int key = Long.hashCode(composer.q());
            final x2_2 scope = composer.u();
            final g2.h_2 realizedModifier = g2.g_2.c(weightMod, composer);
            h3.g_2.B1.getClass();
            final h3.e0_2.a ctor = h3.g_2.a_2.b_5;
            // If l() is null, hp.e0_2.d() runs, and if it returns, throw null raises a
            // NullPointerException.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            } else {
                composer.M();
                if (composer.h()) {
                    composer.O(ctor);
                } else {
                    composer.v();
                }

                final h3.g_2.a_2.c composeMeasurePolicy = h3.g_2.a_2.f_4;
                // The policies run in the order measure, locals, key, init, modifier. The inner
                // node repeats this order, with key and init handed together to d0.p_2.a.
                x4_2.b(composeMeasurePolicy, measure, composer);

                final h3.g_2.a_2.e composeLocalMapPolicy = h3.g_2.a_2.e_4;
                x4_2.b(composeLocalMapPolicy, scope, composer);

                final Integer keyValue = key;
                final h3.g_2.a_2.b composeKeyPolicy = h3.g_2.a_2.g;
                x4_2.b(composeKeyPolicy, keyValue, composer);

                final h3.g_2.a_2.a composeInitPolicy = h3.g_2.a_2.h;
                x4_2.a(composer, composeInitPolicy);

                final h3.g_2.a_2.d composeModifierPolicy = h3.g_2.a_2.d_4;
                x4_2.b(composeModifierPolicy, realizedModifier, composer);

                // The inner modifier is rebuilt from the companion rather than from the realized
                // outer one, then combined with the stored r3_2 through a0.i3_2.c.
                weightMod = i3_2.d(companion, 1f);
                weightMod = a0.i3_2.c(weightMod, theme, false, 14);
                final z0_2 second = i0.n_2.d(alignment, false);

                final int key2 = Long.hashCode(composer.q());
                final x2_2 scope2 = composer.u();
                final g2.h_2 realized2 = g2.g_2.c(weightMod, composer);

                if (composer.l() == null) {
                    hp.e0_2.d();
                    throw null;
                } else {
                    composer.M();
                    if (composer.h()) {
                        composer.O(ctor);
                    } else {
                        composer.v();
                    }

                    x4_2.b(composeMeasurePolicy, second, composer);

                    x4_2.b(composeLocalMapPolicy, scope2, composer);

                    d0.p_2.a(key2, composer, composeKeyPolicy, composer, composeInitPolicy);

                    x4_2.b(composeModifierPolicy, realized2, composer);

                    final Integer contentFlags = 6;
                    this.modifier.invoke(i0.t_2.a, composer, contentFlags);
                    // There are two z() calls for the two M() calls above: this one follows the
                    // inner content, and the last one follows the provider call.
                    composer.z();

                    // The first provider pairs colour v3_gray500, read through n3.a_2.a, with
                    // local i1.r0_2.a_5; the second comes from i1.q0_2.a.a(1.0f).
                    c3_2[] providers = new c3_2[2];
                    final int arg2 = mint.dating.R.color.v3_gray500;
                    final p1.p0_2 colorLocal = i1.r0_2.a_5;

                    providers[0] = bh.p_2.c(
                            n3.a_2.a(arg2, composer),
                            colorLocal
                    );

                    providers[1] = i1.q0_2.a.a(1.0f);

                    // Built with the stored DialogVariant, ToolbarContent takes its kind 0 branch,
                    // the CounterBadge.Draw close icon.
                    final z1.i_2 composable_3 = z1.j_2.c(
                            -1431370014, composer,
                            new ToolbarContent(
                                    viewModel
                            )
                    );
                    final int n = 56;
                    p1.z_2.b(
                            providers,
                            composable_3,
                            composer,
                            n
                    );
                    composer.z();
                }

            }
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
