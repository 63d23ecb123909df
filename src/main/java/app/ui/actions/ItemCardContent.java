/*
 * Two-argument composable body that emits a layout node with the title "Item <index>" followed by
 * an i1.g1_2.a call. arg1 is cast to p1.o_2 and arg2 to the changed-flags Integer, and every step
 * goes through that same p1.o_2 in a fixed sequence. The title style is text16 of the
 * CustomTypography read through r(AppThemes.shapeMedium), and the else branch calls only P().
 */
package app.ui.actions;

import h3.e0_2$a;

import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;

public final class ItemCardContent implements en.n_2 {
    public final int index;

    public ItemCardContent(int index) { this.index = index; }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        p1.o_2 it = (p1.o_2) arg1;
        int n = (Integer) arg2;
        // Only the low two bits of n matter here: n & 1 is passed as is, and the second argument
        // is false only when those bits equal 2 (n = 2 or 6), and true for 0, 1 or 3.
        if (it.w(n & 1, (n & 3) != 2)) {
            g2.h_2.a_2 modifier = g2.h_2.a_2.b;
            g2.h_2 fillMaxWidth = i3_2.d(modifier, 1.0F);
            i0.c0_2 rowMeasurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, it, 0);
            int compositeKeyHash = Long.hashCode(it.q());
            x2_2 currentCompositionLocalMap = it.u();
            g2.h_2 materializedModifier = g2.g_2.c(fillMaxWidth, it);
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // If l() gives null, throw null raises NullPointerException unless hp.e0_2.d() throws
            // first, so no node is built in that case.
            if (it.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            // Emits the row layout node
            it.M();
            if (it.h()) {
                it.O(constructor);
            } else {
                it.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, rowMeasurePolicy, it);
            x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, it);
            Integer hashKey = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, hashKey, it);
            x4_2.a(it, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, it);
            StringBuilder sb = new StringBuilder("Item ");
            sb.append(this.index);
            String title = sb.toString();
            c3_2 itemCardBrandTitle = ((CustomTypography) it.r(AppThemes.shapeMedium)).text16;
            nd_2.b(title, r2_2.g(modifier, 16, 12), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, itemCardBrandTitle, it, 0, 0, 65532);
            i1.g1_2.a(null, 0L, 0.0F, 0.0F, it, 0, 15);
            it.z();
        } else {
            it.P();
        }
        return Unit.INSTANCE;
    }
}
