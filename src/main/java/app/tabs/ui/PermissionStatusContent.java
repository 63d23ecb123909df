package app.tabs.ui;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class PermissionStatusContent implements n_2 {
    public final SearchCountrySheetRowUi row;
    public final Function0 function0;

    public PermissionStatusContent(SearchCountrySheetRowUi searchCountrySheetRowUi, Function0 function0, int i) {
        this.row = searchCountrySheetRowUi;
        this.function0 = function0;
    }

    @Override // en.n_2
    public final Object invoke(Object p0, Object p1) {
        o_2 composer = (o_2) p0;
        // This always passes g3_2.a(1), so p1 and the constructor's int never reach CountryRow.
        // Only the row and its callback are forwarded.
        int flags = g3_2.a(1);
        SearchCountrySheetKt.CountryRow(this.row, this.function0, composer, flags);
        return Unit.INSTANCE;
    }
}
