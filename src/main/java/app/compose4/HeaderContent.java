/*
 * Header content: when the guard allows, it opens one node padded by 24 and 18 and emits y1_2.a
 * with a value that n3.c_2.a builds from the padding field. It then emits an 18-unit
 * VerticalSpacer and the title text, and closes the node with z(). Palette and typography come
 * from composer.r with AppThemes keys rather than from ThemeLocals.
 */
package app.compose4;

import app.ui.y1_2;

import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.Palette;

import app.ui.compose.AgeGroupButtonsKt;

import h3.e0_2$a;

import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;

import kotlin.Unit;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class HeaderContent implements en.n_2 {
    public final int padding;
    public final String title;

    public HeaderContent(int padding, String s) {
        this.padding = padding;
        this.title = s;
    }

    @Override
    public final Object invoke(Object c, Object o2) {
        p1.o_2 composer = (p1.o_2) c;
        int changed = (Integer) o2;
        // When the low two bits of changed are exactly 2, the second argument to w is false; the
        // else branch calls P().
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            float f = 1.0f;
            g2.h_2 fillMaxWidthModifier = i3_2.d(modifierCompanion, f);
            // 18 is both the second r2_2.g argument and the VerticalSpacer size, so changing it
            // moves both.
            float dpPadding = 18;
            g2.h_2 paddedModifier = r2_2.g(fillMaxWidthModifier, 24, dpPadding);
            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.q());
            x2_2 currentCompositionLocalMap = composer.u();
            g2.h_2 materializedModifier = g2.g_2.c(paddedModifier, composer);
            h3.g_2.B1.getClass();
            e0_2$a composeNodeFactory = h3.g_2.a_2.b_5;
            // Without a non-null l(), hp.e0_2.d() runs and the method throws instead of opening
            // the node.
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
            // The padding field is not used as spacing here: n3.c_2.a takes it with 0 and the
            // composer, and that result is y1_2.a's first argument.
            y1_2.a(n3.c_2.a(padding, 0, composer), null, i3_2.e(i3_2.p(0.0F, 280, 1, r2_2.h(36, 0.0F, 2, i3_2.d(modifierCompanion, f))), 143), null, f3.j_2.a_2.d, 0.0F, null, composer, 25016, 104);
            AgeGroupButtonsKt.VerticalSpacer(dpPadding, composer, 6);
            Palette palette = (Palette) composer.r(AppThemes.shapeSmall);
            long textColor = palette.textColor;
            CustomTypography typography = (CustomTypography) composer.r(AppThemes.shapeMedium);
            // d4.h_2(3) goes into nd_2.b's eighth argument; the other text calls in these files
            // pass null there.
            d4.h_2 textAlign = new d4.h_2(3);
            nd_2.b(title, null, textColor, 0L, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, typography.text16, composer, 0, 0, 65018);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
