package sympathy.ui;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.layout.i3_2;

import kotlin.Unit;

public final class LoadingIndicatorContent implements en.n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // Bit 0 and the low two bits of the packed int decide whether to draw. For example, 6
        // gives 6 & 3 = 2, which takes the else branch.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            long color = ((ThemeColors) composer.r(AppThemes.shapeSmall)).primary;
            i1.g1_2.a(
                i3_2.d(i3_2.e(g2.h_2.a_2.b, 3), 1.0f),
                color, 0.0f, 0.0f, composer, 6, 12);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
