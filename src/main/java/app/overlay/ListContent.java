/*
 * Composable body for a tappable, animated container. It remembers a TapHandler built from
 * onClick, turns it into a pointer-input modifier and emits a layout node from that modifier.
 * Inside the node, x.t0_2.c gets colors, the enter and exit transitions, and a child lambda
 * wrapping AnimatedVisibilityContent over the captured state.
 */
package app.overlay;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class ListContent implements en.n_2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final y.b1_2 colors;
    public final z1.i_2 state;

    public ListContent(kotlin.jvm.functions.Function0 onClick, y.b1_2 colors, z1.i_2 state) {
        this.onClick = onClick;
        this.colors = colors;
        this.state = state;
    }

    @Override
    public final Object invoke(Object changed, Object flags) {
        p1.o_2 composer = (p1.o_2) changed;
        int render = ((Number) flags).intValue();
        // The composer gets bit 0 of the flags and whether the low two bits differ from 2. When
        // this fails, the else branch calls P() and nothing below is emitted.
        if (composer.w(render & 1, (render & 3) != 2)) {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            kotlin.jvm.functions.Function0 onClick = this.onClick;
            // TapHandler is rebuilt only when onClick changes or nothing is stored yet.
            // Otherwise the same handler instance is reused.
            boolean invalidate = composer.X(onClick);
            Object cached = composer.G();
            if (invalidate || cached == p1.o_2.a_2.a) {
                cached = new app.overlay.TapHandler(onClick);
                composer.x(cached);
            }
            PointerInputEventHandler pointerInput = (PointerInputEventHandler) cached;
            g2.h_2 rows = b3.b1_2.a(g2.h_2.a_2.b, unit, pointerInput);
            g2.h_2 modifier = i0.r2_2.f(rows, app.overlay.PopupDefaults.elevation);
            f3.z0_2 policy = i0.n_2.d(g2.b_2.a_2.a, false);
            // The composer's long value is folded to an int with Long.hashCode so it can be stored
            // as an Integer in the node.
            int hash = Long.hashCode(composer.q());
            p1.x2_2 fromContext = composer.u();
            g2.h_2 applied = g2.g_2.c(modifier, composer);
            h3.e0_2$a factory = h3.g_2.a_2.b_5;
            // Without a value from l(), hp.e0_2.d() is called and throw null raises a
            // NullPointerException, so no node is built.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(factory);
            } else {
                composer.v();
            }
            // Entries are written in a fixed order: policy, the local map, the hashed key, an
            // entry with no value, and then the materialized modifier.
            p1.x4_2.b(h3.g_2.a_2.f_4, policy, composer);
            p1.x4_2.b(h3.g_2.a_2.e_4, fromContext, composer);
            Integer slot = hash;
            p1.x4_2.b(h3.g_2.a_2.g, slot, composer);
            p1.x4_2.a(composer, h3.g_2.a_2.h);
            p1.x4_2.b(h3.g_2.a_2.d_4, applied, composer);
            // Enter fades and scales in from 0.8, exit fades out
            x.o2_2 builder = x.p1_2.d(y.m_2.d(120, 0, null, 6), 2);
            // The exit spec is built from 75, against 120 for both enter specs, and the scale
            // starts at 0.8.
            y.k2_2 options = y.m_2.d(120, 0, null, 6);
            long scale = f2.e_2.a(1.0F, 0.0F);
            x.p2_2 binding = builder.b(new x.p2_2(new x.h3_2(null, null, null, new x.x2_2(0.8F, scale, options), null, 119)));
            x.r2_2 wrapper = x.p1_2.e(y.m_2.d(75, 0, null, 6), 2);
            // The captured state reaches the animated content only through this child lambda.
            z1.i_2 children = z1.j_2.c(-583822801, composer, new app.overlay.AnimatedVisibilityContent(state));
            x.t0_2.c(colors, null, binding, wrapper, null, children, composer, 199680);
            composer.z();
        } else {
            composer.P();
        }
        return kotlin.Unit.INSTANCE;
    }
}
