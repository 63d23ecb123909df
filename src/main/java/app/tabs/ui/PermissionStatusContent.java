package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class PermissionStatusContent implements Function2 {
    public final SearchCountrySheetRowUi row;
    public final Function0 function0;

    public PermissionStatusContent(SearchCountrySheetRowUi searchCountrySheetRowUi, Function0 function0, int i) {
        this.row = searchCountrySheetRowUi;
        this.function0 = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(1), so p1 and the constructor's int never reach CountryRow.
        // Only the row and its callback are forwarded.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchCountrySheetKt.CountryRow(this.row, this.function0, composer, flags);
        return Unit.INSTANCE;
    }
}
