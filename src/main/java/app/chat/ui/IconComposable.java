/*
 * Calls icon inside a container that it emits inline through the composer. Past the flag check, it
 * builds a modifier chain from a shape made from size, the tint and two uses of one color
 * constant. It then starts the container and writes local, the composition local map, the key hash
 * and the modifier before calling icon.
 */
package app.chat.ui;

import app.layout.i3_2;

import kotlin.Unit;

import androidx.compose.runtime.x4_2;

public final class IconComposable implements kotlin.jvm.functions.Function2 {
    public final float size;
    public final long tint;
    public final z1.i_2 icon;

    public IconComposable(float size, long tint, z1.i_2 icon) {
        this.size = size;
        this.tint = tint;
        this.icon = icon;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        p1.o_2 $composer2 = (p1.o_2) $composer;
        int changed = (Integer) $changed;
        // This uses the same flag test as the other composables here: when (changed & 3) == 2, the
        // body is skipped and the else branch calls P.
        if ($composer2.w(changed & 1, (changed & 3) != 2)) {
            r0.f_2 shape = r0.g_2.b(size);
            g2.h_2 sized = i3_2.o(g2.h_2.a_2.b, 0, 290);
            // shadowColor and the color passed just before it in the inner call come from the same
            // constant, so changing one without the other makes them differ.
            long shadowColor = n2.l1_2.c(3422552064L);
            g2.h_2 modifier = x.w0_2.a(k2.l_2.a(a0.o_2.b(k2.f0_2.c(sized, 1, shape, false, n2.l1_2.c(3422552064L), shadowColor), tint, shape), shape),
                    y.m_2.d(100, 0, null, 6), 2);
            f3.z0_2 local = i0.n_2.d(g2.b_2.a_2.a, false);
            int compositeKeyHash = Long.hashCode($composer2.q());
            p1.x2_2 currentCompositionLocalMap = $composer2.u();
            g2.h_2 modifier2 = g2.g_2.c(modifier, $composer2);
            h3.e0_2.a constructor = h3.g_2.a_2.b_5;
            // When l returns null, the code calls hp.e0_2.d and then throws, so nothing below
            // runs.
            if ($composer2.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            $composer2.M();
            // O is called with constructor when h is true; otherwise v is called instead.
            if ($composer2.h()) {
                $composer2.O(constructor);
            } else {
                $composer2.v();
            }
            // These writes run after M and before z, and icon is called only after all of them.
            x4_2.b(h3.g_2.a_2.f_4, local, $composer2);
            x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, $composer2);
            Integer keyHash = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, keyHash, $composer2);
            x4_2.a($composer2, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifier2, $composer2);
            i0.t_2 instance = i0.t_2.a;
            Integer i = 6;
            // icon receives the shared i0.t_2 instance and the flag value 6.
            icon.invoke(instance, $composer2, i);
            $composer2.z();
        } else {
            $composer2.P();
        }
        return Unit.INSTANCE;
    }
}
