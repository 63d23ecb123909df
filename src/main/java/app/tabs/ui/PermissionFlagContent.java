/*
 * Function2 that renders SearchAdvancedFiltersSheetKt.ResetButton with the boolean flag and
 * callback captured at construction, passing the Composer it receives as its first argument.
 */
package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PermissionFlagContent implements Function2 {
    public final boolean flag;
    public final Function0 function0;

    public PermissionFlagContent(boolean z, Function0 function0, int i) {
        this.flag = z;
        this.function0 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer, or the cast throws ClassCastException before anything renders.
        Composer composer = (Composer) p0;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(1). Neither p1 nor the constructor's int changes what
        // ResetButton receives.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // flag and function0 keep the order they were given to the constructor.
        SearchAdvancedFiltersSheetKt.ResetButton(this.flag, this.function0, composer, flags);
        return Unit.INSTANCE;
    }
}
