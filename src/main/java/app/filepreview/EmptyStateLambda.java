/*
 * A Compose content function that takes a composer and an int of flags, and shows count as small
 * text inside a layout node. When count is zero or negative it emits no node or text. The two
 * lowest bits of the int go to composer.w; if that returns false, only composer.P runs. Every path
 * returns Unit.INSTANCE.
 */
package app.filepreview;

import f3.z0_2;

import app.layout.i3_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import s3.c3_2;

import app.theme.AppThemes;

public final class EmptyStateLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The value rendered as text; only values above zero produce output.
     */
    public final int count;

    public EmptyStateLambda(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) num;
        ln.k_2<Object>[] delegatedProperties = FilesSelectFragment.$$delegatedProperties;
        // Only the two lowest bits matter here: intValue 2 gives (2 & 3) != 2 as false and 2 & 1
        // as 0, while intValue 3 gives true and 1.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            int i = this.count;
            // Each branch passes its own constant to composer.Y, and both then reach the single
            // composer.S call.
            if (i > 0) {
                composer.Y(236379303);
                i0.l0_2 sizeModifier = i3_2.c;
                z0_2 measurePolicy = i0.n_2.d(g2.b_2.a_2.e, false);
                int compositeKeyHash = Long.hashCode(composer.q());
                x2_2 localMap = composer.u();
                g2.h_2 modifier = g2.g_2.c(sizeModifier, composer);
                h3.g_2.B1.getClass();
                h3.e0_2.a nodeFactory = h3.g_2.a_2.b_5;
                // If composer.l() returns null, hp.e0_2.d() runs and the method throws, so nothing
                // after this point executes.
                if (composer.l() == null) {
                    hp.e0_2.d();
                    throw null;
                }
                composer.M();
                // composer.h() decides whether nodeFactory goes to composer.O or composer.v() is
                // called instead.
                if (composer.h()) {
                    composer.O(nodeFactory);
                } else {
                    composer.v();
                }
                x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
                x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
                Integer valueOf = compositeKeyHash;
                x4_2.b(h3.g_2.a_2.g, valueOf, composer);
                x4_2.a(composer, h3.g_2.a_2.h);
                x4_2.b(h3.g_2.a_2.d_4, modifier, composer);
                // No formatting or upper bound is applied: count 7 shows "7", and 1234 is shown in
                // full.
                String text = String.valueOf(i);
                w3.o_2 fontWeight = w3.o_2.j;
                // The style uses font size 12, line height 16, letter spacing 0.4 and weight
                // w3.o_2.j, and is passed through AppThemes.withDefaultTextStyle.
                long fontSize = e4.v_2.i(12);
                long lineHeight = e4.v_2.i(16);
                long letterSpacing = e4.v_2.g(0.4);
                nd_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        AppThemes.withDefaultTextStyle(new c3_2(0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, lineHeight, 16646009)), composer, 0, 0, 65534);
                // Reached only in the positive branch, after the text; it pairs with the
                // composer.M before the setters.
                composer.z();
            } else {
                composer.Y(-1283636536);
            }
            composer.S();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
