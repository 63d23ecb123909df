/*
 * Function2 that renders SearchCountrySheetKt.PermissionPanel for a SearchSheet.CountrySheet. The
 * constructor stores the sheet, a flag, three Function0 callbacks and one Function1, and each
 * invoke replays them with the Composer it receives.
 */
package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import search.filters.SearchSheet;

public final class PermissionPanelContent implements Function2 {
    public final SearchSheet.CountrySheet sheet;
    /**
     * flag goes second, ahead of the three Function0 callbacks.
     */
    public final boolean flag;
    public final Function0 function0;
    public final Function0 function02;
    public final Function0 function03;
    /**
     * function1 is the only one-argument callback and is passed last, just before the Composer.
     */
    public final Function1 function1;

    public PermissionPanelContent(SearchSheet.CountrySheet countrySheet, boolean z, Function0 function0, Function0 function02, Function0 function03, Function1 function1, int j) {
        this.sheet = countrySheet;
        this.flag = z;
        this.function0 = function0;
        this.function02 = function02;
        this.function03 = function03;
        this.function1 = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Only p0 is read, and it must be a Composer; a different type throws ClassCastException
        // before anything renders.
        Composer composer = (Composer) p0;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(1), ignoring p1 and the constructor's int. The sheet, flag and
        // four callbacks go in PermissionPanel's parameter order, so reordering either side breaks
        // the call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchCountrySheetKt.PermissionPanel(this.sheet, this.flag, this.function0, this.function02, this.function03, this.function1, composer, flags);
        return Unit.INSTANCE;
    }
}
