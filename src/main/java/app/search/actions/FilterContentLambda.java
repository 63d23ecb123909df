/*
 * Recomposition lambda that replays one AgeGroupComposablesKt.FilterContent call with the captured
 * title, option list, current AgeGroup selection and the dismiss and select callbacks.
 */
package app.search.actions;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class FilterContentLambda implements Function2 {
    public final String title;
    public final List options;
    public final AgeGroup selected;
    public final Function0 onDismiss;
    public final Function1 onSelect;

    public FilterContentLambda(String title, List options, AgeGroup selected, Function0 onDismiss, Function1 onSelect, int variant) {
        this.title = title;
        this.options = options;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from 3073, which is 3072 plus 1 and so has the lowest bit set, passed
        // through updateChangedFlags. The runtime's changed argument plays no part, and the list
        // is passed as the same captured reference.
        AgeGroupComposablesKt.FilterContent(this.title, this.options, this.selected, this.onDismiss, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }
}
