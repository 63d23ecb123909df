/*
 * Composable lambda that renders DayConfigurationComponents.serviceToggle from a captured boolean,
 * two ints and a Function0, passing on the Composer it receives.
 */
package app.profile.day;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ButtonContent implements Function2 {
    public final boolean f$0;
    public final int f$1;
    public final int f$2;
    public final Function0 f$3;
    public final int f$4;

    /**
     * The last int, i3, is kept in f$4 and used only to build the flags, never as a serviceToggle
     * argument.
     */
    public ButtonContent(boolean z, int i, int i2, Function0 function0, int i3) {
        this.f$0 = z;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = function0;
        this.f$4 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean z = this.f$0;
        int i = this.f$1;
        int i2 = this.f$2;
        Function0 function0 = this.f$3;
        // f$4 is ORed with 1 before updateChangedFlags, so an i3 of 2 is sent as 3 and 0 as 1.
        DayConfigurationComponents.serviceToggle(z, i, i2, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$4 | 1));
        return Unit.INSTANCE;
    }
}
