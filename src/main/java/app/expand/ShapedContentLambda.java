/*
 * Emits one layout node and runs content inside it. The node's modifier is made from modifier and
 * shape by r2_2.e, and its measure policy comes from a0_2.a. The steps follow the Compose node
 * protocol: startReusableNode, then createNode on first insertion or useNode when reusing, then
 * the property writes, the content call and endNode. Leaving out endNode or reordering these calls
 * would leave the composer's group structure unbalanced.
 */
package app.expand;

import kotlin.jvm.functions.Function2;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.c0_2;
import app.layout.r2_2;
import app.layout.u2_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

import app.search.ui.i_2;

public final class ShapedContentLambda implements Function2
{public final androidx.compose.ui.Modifier modifier;
    public final u2_2 shape;
    public final i_2 content;

    public ShapedContentLambda(final androidx.compose.ui.Modifier modifier, final u2_2 shape, final i_2 content) {
        this.modifier = modifier;
        this.shape = shape;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        final int intValue = ((Number)o2).intValue();
        // The body runs only when composer.shouldExecute returns true for these bits. Flags 2 pass false as
        // the second argument, and flags 3 pass true.
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            final androidx.compose.ui.Modifier padded = r2_2.e(this.modifier, this.shape);
            final c0_2 measurePolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            // Long.hashCode XORs the high and low 32 bits of the value from composer.getCompositeKeyHashCode().
            final int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // The padded modifier passes through g2.g_2.c with this composer, and that result is
            // what the node stores.
            final androidx.compose.ui.Modifier materialized = g2.g_2.c(padded, composer);
            h3.g_2.B1.getClass();
            final h3.e0_2.a constructor = h3.g_2.a_2.b_5;
            // A null composer.getApplier() calls e0_2.d() and then throws NullPointerException via throw
            // null.
            if (composer.getApplier() == null) {
                e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            }
            else {
                composer.useNode();
            }
            // Each x4_2 call pairs a value with an h3.g_2.a_2 member, in this order: measure
            // policy, local map, composite key hash, then x4_2.a with h, then the modifier.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            final Integer n2 = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, n2, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
            final Integer changed = 6;
            // content receives i0.e0_2.a and a changed value of 6 while the node is still open,
            // before endNode closes it.
            this.content.invoke(i0.e0_2.a, composer, changed);
            composer.endNode();
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
