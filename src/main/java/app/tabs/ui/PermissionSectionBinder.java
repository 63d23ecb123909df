/*
 * Function2 that renders SearchAdvancedFiltersSheetKt.FilterSection for one SearchChoiceOption. It
 * captures the option, one Function0, two n_2 values and two Function1 callbacks, then forwards
 * them on each invoke with the Composer passed in p0.
 */
package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import search.filters.SearchChoiceOption;

public final class PermissionSectionBinder implements Function2 {
    public final SearchChoiceOption option;
    public final Function0 function0;
    /**
     * function2 and function22 share the type n_2 and sit next to each other, so swapping them
     * still compiles but changes which value FilterSection receives in each slot.
     */
    public final n_2 function2;
    public final n_2 function22;
    public final Function1 function1;
    public final Function1 function12;

    public PermissionSectionBinder(SearchChoiceOption searchChoiceOption, Function0 function0, n_2 function2, n_2 function22, Function1 function1, Function1 function12, int j) {
        this.option = searchChoiceOption;
        this.function0 = function0;
        this.function2 = function2;
        this.function22 = function22;
        this.function1 = function1;
        this.function12 = function12;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // p0 must be a Composer, and p1 is never read.
        Composer composer = (Composer) p0;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(1), so the constructor's int has no effect. The option and
        // five callbacks go in the order FilterSection declares them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchAdvancedFiltersSheetKt.FilterSection(this.option, this.function0, this.function2, this.function22, this.function1, this.function12, composer, flags);
        return Unit.INSTANCE;
    }
}
