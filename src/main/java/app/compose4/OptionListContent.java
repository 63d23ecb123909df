/*
 * List content: when the guard allows, it opens one node with 16 passed for both padding arguments
 * and emits a DetailRow for each ServiceStatItem in options. It closes the node with z(). Each row
 * gets its own new b2_2(1.0F, true), so every row receives the same weight argument.
 */
package app.compose4;

import h3.e0_2$a;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;
import app.layout.i3_2;
import app.layout.r2_2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class OptionListContent implements en.n_2 {
    public final List options;

    public OptionListContent(List options) {
        this.options = options;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        int changed = (Integer) o2;
        // The body is skipped when the low two bits of changed are exactly 2, and P() is called
        // instead.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2 fillMaxWidthModifier = i3_2.d(g2.h_2.a_2.b, 1.0F);
            float dpPadding = 16;
            g2.h_2 paddedModifier = r2_2.g(fillMaxWidthModifier, dpPadding, dpPadding);
            d3_2 measurePolicy = b3_2.a(i0.f_2.f, g2.b_2.a_2.j, composer, 6);
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 currentCompositionLocalMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
            h3.g_2.B1.getClass();
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            // A null l() makes hp.e0_2.d() run and the method throw before any row is emitted.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(composeNodeFactory);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, composer);
            x4_2.b(h3.g_2.a_2.g, Integer.valueOf(compositeKeyHash), composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer);
            // Y opens with this fixed key before the loop and S() follows it, before z(); the loop
            // must stay between them.
            composer.Y(436967536);
            // An empty list emits no rows between Y and S. The unchecked cast means any element
            // that is not a ServiceStatItem throws ClassCastException inside the loop.
            for (ServiceStatItem option : (List<ServiceStatItem>) options) {
                if (!(1.0F > 0.0)) {
                    j0.a_2.a("invalid weight; must be greater than zero");
                }
                b2_2 cell = new b2_2(1.0F, true);
                DetailRowsKt.DetailRow(option, cell, composer, 0);
            }
            composer.S();
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
