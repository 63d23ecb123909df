/*
 * Compose content that chooses one of two color schemes by the captured enabled flag. It then runs
 * k8_2.a with that scheme, AppThemes.typography, a new u7_2 with corner sizes 8, 12 and 16, and
 * the content lambda. Each branch reads its colors from resources between composer.Y, with a key
 * of its own, and composer.S. When composer.w returns false, only P is called.
 */
package app.theme;

import app.util.k8_2;

import en.n_2;

import app.sheet.d0_2;
import app.sheet.e0_2;
import app.sheet.od_2;
import app.sheet.u7_2;
import app.sheet.w7_2;

import kotlin.Unit;

import mint.dating.R;

import app.graphics.layer.j1_2;
import app.graphics.layer.l1_2;

import androidx.compose.runtime.o_2;

import shape.f_2;
import shape.g_2;

import app.search.ui.i_2;

public final class ThemedComposeLambda implements n_2 {
    public final i_2 composer;
    public final boolean enabled;

    public ThemedComposeLambda(boolean enabled, i_2 composableLambda) {
        this.enabled = enabled;
        this.composer = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // w receives the low bit of the flags and whether the low two bits differ from 2. Flags 2
        // give w(0, false) and skip straight to P.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            d0_2 appColorScheme;
            if (this.enabled) {
                // Each branch passes a different key to Y and closes with S before the shared code
                // below runs.
                composer.Y(-1716686514);
                long colorResource = n3.a_2.a(R.color.base_color_primary, composer);
                long colorResource2 = n3.a_2.a(R.color.base_color_primary, composer);
                long shade = j1_2.d;
                long colorResource3 = n3.a_2.a(R.color.colorAccent, composer);
                long colorResource4 = n3.a_2.a(R.color.colorAccent, composer);
                long colorResource5 = n3.a_2.a(R.color.v2_red700, composer);
                // This scheme uses j1_2.d in four slots and j1_2.b near the end, with one fixed
                // l1_2.c color in the fifth and sixth slots. The primary and accent resources are
                // each read twice, once for each of two slots.
                appColorScheme = new d0_2(colorResource, colorResource2, colorResource3, colorResource4, l1_2.c(4279374354L), l1_2.c(4279374354L), colorResource5, shade, shade, shade, shade, j1_2.b, false);
                composer.S();
            } else {
                composer.Y(-1716152415);
                long colorResource6 = n3.a_2.a(R.color.base_color_primary, composer);
                long colorResource7 = n3.a_2.a(R.color.base_color_primary, composer);
                long shade = j1_2.b;
                long colorResource8 = n3.a_2.a(R.color.colorAccent, composer);
                long colorResource9 = n3.a_2.a(R.color.colorAccent, composer);
                long colorResource10 = n3.a_2.a(R.color.v3_gray900, composer);
                long colorResource11 = n3.a_2.a(R.color.v3_gray900, composer);
                long colorResource12 = n3.a_2.a(R.color.v2_red700, composer);
                // This branch builds the scheme through e0_2.c instead. It puts j1_2.b in two
                // slots and the two v3_gray900 reads in two more, with 2096 as the last argument.
                appColorScheme = e0_2.c(colorResource6, colorResource7, colorResource8, colorResource9, colorResource12, shade, shade, colorResource11, colorResource10, 2096);
                composer.S();
            }
            od_2 appTheme = AppThemes.typography;
            u7_2 shapes = (u7_2) composer.r(w7_2.a);
            f_2 small = g_2.b(8);
            f_2 medium = g_2.b(12);
            f_2 large = g_2.b(16);
            // getClass throws NullPointerException if w7_2.a yields null. Otherwise the value read
            // is not used, because a new u7_2 from g_2.b(8), g_2.b(12) and g_2.b(16) takes its
            // place.
            shapes.getClass();
            // The composer goes in with 48 as the flags value.
            k8_2.a(appColorScheme, appTheme, new u7_2(small, medium, large), this.composer, composer, 48);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
