/*
 * Runs AppThemes.ApplyAppTheme with false, null and a ScreenBodyContent for the same fragment
 * wrapped through z1.j_2.c, or calls P() when w(...) returns false.
 */
package app.vip;

import kotlin.Unit;

import app.theme.AppThemes;

public final class ScreenContent implements en.n_2 {
    public final VipBenefitsFragment state;

    public ScreenContent(VipBenefitsFragment vipBenefitsFragment) {
        this.state = vipBenefitsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composable = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        int i = VipBenefitsFragment.initialValue;
        if (composable.w(intValue & 1, (intValue & 3) != 2)) {
            // The constants 384 and 3 are passed unchanged after the composer.
            AppThemes.ApplyAppTheme(false, null, z1.j_2.c(300576182, composable, new ScreenBodyContent(this.state)), composable, 384, 3);
        } else {
            composable.P();
        }
        return Unit.INSTANCE;
    }
}
