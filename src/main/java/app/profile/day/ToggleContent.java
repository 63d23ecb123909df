/*
 * Composable lambda holding two booleans, two ints, two Function0 callbacks and a flag int, all
 * captured at construction and replayed into VelsaVikBalanceKt.VelsaVikBalance together with the
 * Composer it receives.
 */
package app.profile.day;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Calls VelsaVikBalance again with the captured arguments. The composer's int is unboxed but
 * otherwise ignored.
 */
public final class ToggleContent implements Function2 {
    public final boolean f$0;
    public final int f$1;
    public final int f$2;
    public final boolean f$3;
    public final Function0 f$4;
    public final Function0 f$5;
    public final int f$6;

    /**
     * All seven arguments are stored in order. The first six go to VelsaVikBalance unchanged, and
     * i3 is used only for the flags.
     */
    public ToggleContent(boolean z, int i, int i2, boolean z2, Function0 function0, Function0 function02, int i3) {
        this.f$0 = z;
        this.f$1 = i;
        this.f$2 = i2;
        this.f$3 = z2;
        this.f$4 = function0;
        this.f$5 = function02;
        this.f$6 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean z = this.f$0;
        int i = this.f$1;
        int i2 = this.f$2;
        boolean z2 = this.f$3;
        Function0 function0 = this.f$4;
        Function0 function02 = this.f$5;
        // f$6 | 1 goes through updateChangedFlags, so an i3 of 0 gives updateChangedFlags(1) and 6
        // gives updateChangedFlags(7). The order boolean, int, int, boolean, callback, callback
        // must stay in step with VelsaVikBalance.
        VelsaVikBalanceKt.VelsaVikBalance(z, i, i2, z2, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(this.f$6 | 1));
        return Unit.INSTANCE;
    }
}
