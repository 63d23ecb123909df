/*
 * Function2 that renders SearchAdvancedFiltersSheetKt.FilterItemRow for one SearchChoiceOption
 * with a Function0 and a Function1 callback. Sibling binders pass a fixed flag; this one keeps the
 * changed bits given at construction and derives the flags from them on each invoke.
 */
package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import search.filters.SearchChoiceOption;

public final class PermissionTitleContent implements Function2 {
    public final SearchChoiceOption option;
    public final Function0 function0;
    public final Function1 function1;
    /**
     * Stored as given. invoke ORs bit 0 into a local value and never changes this field, so
     * repeated calls see the same result.
     */
    public final int changed;

    public PermissionTitleContent(SearchChoiceOption searchChoiceOption, Function0 function0, Function1 function1, int j) {
        this.option = searchChoiceOption;
        this.function0 = function0;
        this.function1 = function1;
        this.changed = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 0 is forced on the held changed value before updateChangedFlags; for example, 4 becomes 5 and 5
        // stays 5. The option and both callbacks pass straight through.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchAdvancedFiltersSheetKt.FilterItemRow(this.option, this.function0, this.function1, composer, flags);
        return Unit.INSTANCE;
    }
}
