/*
 * Draws one banner when the composer's shouldExecute check allows it, and otherwise calls
 * skipToGroupEnd. The banner is built by passing i0.n_2.a a modifier made from i3_2.d with 1.0F
 * plus a value built from three j1_2 colors.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import app.util.w1_2;

import app.layout.i3_2;

import kotlin.Unit;

import app.graphics.layer.b1_2;
import app.graphics.layer.j1_2;

public final class GradientBannerContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        int intValue = (Integer) obj2;
        // shouldExecute gets (intValue & 3) != 2 and the low bit. For example, an intValue of 2
        // passes false as the first argument.
        if (composable.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            androidx.compose.ui.Modifier f2 = i3_2.d(androidx.compose.ui.Modifier.Companion, 1.0F);
            j1_2[] colors = new j1_2[3];
            long j = j1_2.h;
            colors[0] = new j1_2(j);
            long endColor = j1_2.b;
            // The middle color is derived from endColor through j1_2.c with 0.5F. The three
            // entries therefore run from j1_2.h through that derived color to endColor itself.
            long halfColor = j1_2.c(endColor, 0.5F);
            colors[1] = new j1_2(halfColor);
            colors[2] = new j1_2(endColor);
            i0.n_2.a(a0.Composer.a(f2, b1_2.a_2.d(w1_2.h(colors), 0.0F, 0.0F, 14), null, 6), composable, 6);
        } else {
            composable.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
