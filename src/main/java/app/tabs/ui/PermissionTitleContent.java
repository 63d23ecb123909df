package app.tabs.ui;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import search.filters.SearchChoiceOption;

public final class PermissionTitleContent implements n_2 {
    public final SearchChoiceOption option;
    public final Function0 function0;
    public final Function1 function1;
    public final int changed;

    public PermissionTitleContent(SearchChoiceOption searchChoiceOption, Function0 function0, Function1 function1, int j) {
        this.option = searchChoiceOption;
        this.function0 = function0;
        this.function1 = function1;
        this.changed = j;
    }

    @Override // en.n_2
    public final Object invoke(Object p0, Object p1) {
        o_2 composer = (o_2) p0;
        // Bit 0 is forced on the held changed value before g3_2.a; for example, 4 becomes 5 and 5
        // stays 5. The option and both callbacks pass straight through.
        int flags = g3_2.a(this.changed | 1);
        SearchAdvancedFiltersSheetKt.FilterItemRow(this.option, this.function0, this.function1, composer, flags);
        return Unit.INSTANCE;
    }
}
