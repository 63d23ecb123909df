/*
 * Compose content that, when composer.w allows it, derives a color scheme from the current e0_2.a
 * scheme using the captured color's value. It then runs k8_2.a with that scheme, the current
 * qd_2.b and w7_2.a values and the content lambda. Otherwise it only calls P.
 */
package app.theme;

import app.util.k8_2;

import en.n_2;

import app.sheet.d0_2;
import app.sheet.e0_2;
import app.sheet.od_2;
import app.sheet.qd_2;
import app.sheet.u7_2;
import app.sheet.w7_2;

import kotlin.Unit;

import app.graphics.layer.j1_2;

import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class ConditionalComposeLambda implements n_2 {
    public final i_2 composer;
    public final j1_2 typography;

    public ConditionalComposeLambda(j1_2 colorValue, i_2 composableLambda) {
        this.typography = colorValue;
        this.composer = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // w receives the low bit of the flags and whether the low two bits differ from 2. Flags 2
        // give w(0, false), and flags 3 give w(1, true).
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            d0_2 appColorScheme = (d0_2) composer.r(e0_2.a);
            j1_2 colorValue = this.typography;
            long value = colorValue.a;
            // The same value fills two slots of d0_2.a, with 8188 as the last argument.
            k8_2.a(d0_2.a(appColorScheme, value, value, 8188), (od_2) composer.r(qd_2.b), (u7_2) composer.r(w7_2.a), this.composer, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
