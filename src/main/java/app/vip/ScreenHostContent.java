/*
 * Runs AppThemes.ApplyAppTheme with false, null and a ScreenListContent for the same
 * VipCloudsSubscribeFragment wrapped through z1.j_2.c, or calls P() when w(...) returns false.
 */
package app.vip;

import kotlin.Unit;

import app.theme.AppThemes;

public final class ScreenHostContent implements en.n_2 {
    public final VipCloudsSubscribeFragment state;

    public ScreenHostContent(VipCloudsSubscribeFragment vipCloudsSubscribeFragment) {
        this.state = vipCloudsSubscribeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composable = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        int i = VipCloudsSubscribeFragment.ZERO_INDEX;
        if (composable.w(intValue & 1, (intValue & 3) != 2)) {
            // The fixed number 1617518098 is passed to z1.j_2.c, and 384 and 3 are passed to
            // ApplyAppTheme unchanged.
            AppThemes.ApplyAppTheme(false, null, z1.j_2.c(1617518098, composable, new ScreenListContent(this.state)), composable, 384, 3);
        } else {
            composable.P();
        }
        return Unit.INSTANCE;
    }
}
