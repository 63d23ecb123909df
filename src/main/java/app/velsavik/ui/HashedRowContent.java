/*
 * Composable content that emits one row layout node. Unless the composer lets it skip, it derives
 * a modifier from the captured modifier and u2_2 value and remembers a measure policy. It then
 * creates or reuses a node, writes the policy, composition locals, key hash and materialized
 * modifier, and runs the captured content lambda inside that node. startReusableNode and endNode
 * must stay paired around every write and the child content.
 */
package app.velsavik.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.c0_2;
import app.layout.r2_2;
import app.layout.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.x4_2;

public final class HashedRowContent implements Function2 {
    public final u2_2 composition;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final Modifier modifier;

    public HashedRowContent(Modifier modifier2, u2_2 composeShape, androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda) {
        this.modifier = modifier2;
        this.composition = composeShape;
        this.content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The first argument is false only when the low two bits of the changed value equal 2. A
        // value of 2 gives false, while 0, 1 or 3 give true. When shouldExecute returns false, the
        // whole group is skipped.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier paddingOf = r2_2.e(this.modifier, this.composition);
            c0_2 rememberMeasurePolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materialize = g2.g_2.c(paddingOf, composer);
            h3.g_2.B1.getClass();
            h3.e0_2.a composeNodeFactory = h3.g_2.a_2.b_5;
            // emits the row layout node; a missing applier is an error
            if (composer.getApplier() != null) {
                composer.startReusableNode();
                // A new node is created only while inserting. On recomposition, the existing node
                // is reused through useNode.
                if (composer.getInserting()) {
                    composer.createNode(composeNodeFactory);
                } else {
                    composer.useNode();
                }
                x4_2.b(h3.g_2.a_2.f_4, rememberMeasurePolicy, composer);
                x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, composer);
                Integer valueOf = Integer.valueOf(compositeKeyHash);
                x4_2.b(h3.g_2.a_2.g, valueOf, composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, materialize, composer);
                this.content.invoke(i0.e0_2.a, composer, 6);
                composer.endNode();
            } else {
                e0_2.d();
                throw null;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
