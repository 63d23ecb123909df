/*
 * Replays FilterSwitchesKt.FilterSwitches with two stored booleans, two strings and two callbacks,
 * taking the composer from invoke's first argument and returning Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ValueField implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final boolean required;
    public final String text;
    public final String hint;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final int changed;

    public ValueField(boolean checked, boolean required, String text, String hint, Function1 onValueChange,
                        Function1 onFocus, int changed) {

        this.checked = checked;
        this.required = required;
        this.text = text;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;

        // Flags come from the stored changed with the lowest bit forced on, so 2 becomes 3. text
        // and hint are both String, and onValueChange and onFocus are both Function1, so their
        // order here must match FilterSwitches.
        FilterSwitchesKt.FilterSwitches(this.checked, this.required, this.text, this.hint,
                this.onValueChange, this.onFocus, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));

        return Unit.INSTANCE;
    }
}
