/*
 * Function2 that renders SearchAdvancedFiltersSheetKt.SheetBody from a list and seven callbacks
 * captured at construction, using the Composer passed as p0. It is a close sibling of
 * ScreenContentBinder, with one fewer leading Function0 and no stored changed field.
 */
package app.tabs.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScreenSectionBinder implements Function2 {
    public final List list;
    public final Function0 function0;
    /**
     * function2 and function22 share the n_2 type, and function1 and function12 share Function1.
     * Reordering within a pair compiles but swaps behaviour.
     */
    public final n_2 function2;
    public final n_2 function22;
    public final Function1 function1;
    public final Function1 function12;
    public final Function0 function02;
    public final Function0 function03;

    public ScreenSectionBinder(List list, Function0 function0, n_2 function2, n_2 function22, Function1 function1, Function1 function12, Function0 function02, Function0 function03, int j) {
        this.list = list;
        this.function0 = function0;
        this.function2 = function2;
        this.function22 = function22;
        this.function1 = function1;
        this.function12 = function12;
        this.function02 = function02;
        this.function03 = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The cast of p0 to Composer is unchecked, so a wrong first argument fails with
        // ClassCastException.
        Composer composer = (Composer) p0;
        // This always passes RecomposeScopeImplKt.updateChangedFlags(49), whatever p1 or the constructor's int hold. The eight
        // arguments go in constructor order and must line up with SheetBody's parameters.
        int flags = RecomposeScopeImplKt.updateChangedFlags(49);
        SearchAdvancedFiltersSheetKt.SheetBody(this.list, this.function0, this.function2, this.function22, this.function1, this.function12, this.function02, this.function03, composer, flags);
        return Unit.INSTANCE;
    }
}
