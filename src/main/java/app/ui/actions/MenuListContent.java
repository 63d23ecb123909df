/*
 * Two-argument composable body that emits a layout node holding the title "Menu <index>" and five
 * SelectableCard entries, all bound to the same onItemClick. The first argument is cast to p1.o_2
 * and used for every step, and the second is the changed-flags Integer. Node creation, the four
 * x4_2.b writes plus x4_2.a, the title and the cards run in that order before z() is called.
 */
package app.ui.actions;

import app.ui6.SelectableCardKt;

import h3.e0_2$a;

import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import app.vo.MenuItemVO;

public final class MenuListContent implements en.n_2 {
    public final int index;
    public final Function0 onItemClick;

    public MenuListContent(int index, Function0 onItemClick) {
        this.index = index;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        p1.o_2 composer2 = (p1.o_2) composer;
        int flags = (Integer) changed;
        // Only when flags & 3 equals 2 is the second argument false, for example flags = 2; when
        // the check fails, only P() runs.
        if (composer2.w(flags & 1, (flags & 3) != 2)) {
            g2.h_2.a_2 companion = g2.h_2.a_2.b;
            g2.h_2 modifier = i3_2.n(companion, 260);
            i0.c0_2 rowMeasurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer2, 0);
            int compositeKeyHash = Long.hashCode(composer2.q());
            x2_2 currentCompositionLocalMap = composer2.u();
            g2.h_2 materializedModifier = g2.g_2.c(modifier, composer2);
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // A null l() ends in NullPointerException from throw null, unless hp.e0_2.d() throws
            // first.
            if (composer2.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            // Emits the row layout node
            composer2.M();
            if (composer2.h()) {
                composer2.O(constructor);
            } else {
                composer2.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, rowMeasurePolicy, composer2);
            x4_2.b(h3.g_2.a_2.e_4, currentCompositionLocalMap, composer2);
            Integer hashKey = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, hashKey, composer2);
            x4_2.a(composer2, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materializedModifier, composer2);
            StringBuilder title = new StringBuilder();
            title.append("Menu ");
            title.append(index);
            w3.o_2 fontWeight = w3.o_2.j;
            // The title uses size 20, line height 24, letter spacing 0.15 and weight w3.o_2.j;
            // d4.h_2(3) and flags 48 are passed to nd_2.b along with it.
            long fontSize = e4.v_2.i(20);
            long lineHeight = e4.v_2.i(24);
            long letterSpacing = e4.v_2.g(0.15);
            c3_2 textStyle = new c3_2(0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, lineHeight, 16646009);
            nd_2.b(title.toString(), r2_2.f(i3_2.d(companion, 1.0f), 12), 0L, 0L, null, 0L, null, new d4.h_2(3), 0L, 0, false, 0, 0, null, textStyle, composer2, 48, 0, 65020);
            composer2.Y(1561179265);
            // i runs from 1 to 5, giving five cards labelled via o.h_2.a(i, "Menu item "); the
            // loop sits between Y(1561179265) and S().
            for (int i = 1; i < 6; i++) {
                MenuItemVO menuItemVO = new MenuItemVO(o.h_2.a(i, "Menu item "), null, onItemClick, 6);
                SelectableCardKt.SelectableCard(menuItemVO, null, composer2, 8, 2);
            }
            composer2.S();
            composer2.z();
        } else {
            composer2.P();
        }
        return Unit.INSTANCE;
    }
}
