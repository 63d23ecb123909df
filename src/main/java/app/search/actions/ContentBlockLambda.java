/*
 * Recomposition lambda that replays one AgeGroupComposablesKt.OptionRow call with the captured
 * title, click callback and selected flag.
 */
package app.search.actions;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentBlockLambda implements Function2 {
    public final String title;
    public final boolean selected;
    public final Function0 onClick;

    public ContentBlockLambda(int variant, String title, Function0 onClick, boolean selected) {
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come first and selected comes last; the flags are updateChangedFlags(1),
        // whatever the runtime's changed value is.
        AgeGroupComposablesKt.OptionRow(RecomposeScopeImplKt.updateChangedFlags(1), this.title, this.onClick, composer, this.selected);
        return Unit.INSTANCE;
    }
}
