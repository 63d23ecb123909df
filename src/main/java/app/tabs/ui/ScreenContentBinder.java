/*
 * Function2 that renders SearchAdvancedFiltersSheetKt.SearchAdvancedFiltersSheetContent from a
 * list and eight callbacks captured at construction. Each invoke casts p0 to Composer, derives
 * flags from the stored changed bits, forwards everything in one call and returns Unit.
 */
package app.tabs.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ScreenContentBinder implements Function2 {
    /**
     * list is a raw List passed through untouched, with no element type checked here.
     */
    public final List list;
    public final Function0 function0;
    public final Function0 function02;
    /**
     * function2 and function22 are both n_2, and function1 and function12 are both Function1. Each
     * pair sits side by side, so a swap still compiles but wires callbacks to the wrong slots.
     */
    public final n_2 function2;
    public final n_2 function22;
    public final Function1 function1;
    public final Function1 function12;
    public final Function0 function03;
    public final Function0 function04;
    /**
     * Taken from the constructor's last argument and never modified; invoke ORs bit 0 into a local
     * copy.
     */
    public final int changed;

    public ScreenContentBinder(List list, Function0 function0, Function0 function02, n_2 function2, n_2 function22, Function1 function1, Function1 function12, Function0 function03, Function0 function04, int j) {
        this.list = list;
        this.function0 = function0;
        this.function02 = function02;
        this.function2 = function2;
        this.function22 = function22;
        this.function1 = function1;
        this.function12 = function12;
        this.function03 = function03;
        this.function04 = function04;
        this.changed = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 0 is forced on the captured value before updateChangedFlags; for example, changed 6 becomes 7.
        // The nine arguments go in constructor order, which must match
        // SearchAdvancedFiltersSheetContent's parameter order.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SearchAdvancedFiltersSheetKt.SearchAdvancedFiltersSheetContent(this.list, this.function0, this.function02, this.function2, this.function22, this.function1, this.function12, this.function03, this.function04, composer, flags);
        return Unit.INSTANCE;
    }
}
