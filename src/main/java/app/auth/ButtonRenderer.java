/*
 * Adapter that forwards its two callbacks to DismissibleDialog.content, using the stored weight
 * only to build the flags argument.
 */
package app.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ButtonRenderer implements en.n_2 {
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final int weight;

    public ButtonRenderer(int weight, Function0 onPrimary, Function0 onSecondary) {
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p1.o_2 composer = (p1.o_2) composerObject;
        ((Integer) changedObject).intValue();
        // weight is OR'd with 1 before g3_2.a, so bit 0 is always set; e.g. 6 becomes 7, and 7
        // stays 7.
        int updateChangedFlags = g3_2.a(this.weight | 1);
        DismissibleDialog.content(this.onPrimary, this.onSecondary, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
