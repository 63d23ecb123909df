/*
 * Redraws a reactions row from a stored state holder when invoked with a Composer.
 */
package app.photoviewer2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class ShapeComposable implements Function2 {
    public final State state;

    public ShapeComposable(State state, int i) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The state object is passed as is, not read here. Flags come from the constant 1.
        ReactionsRowKt.reactionsRow(this.state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
