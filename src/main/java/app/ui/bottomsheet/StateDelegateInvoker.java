/*
 * Replays adapter.render when invoked with a composer, passing the fixed flag 1 through
 * updateChangedFlags. In this call the flags come before the composer.
 */
package app.ui.bottomsheet;

import kotlin.Unit;

import functions.BinaryFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposeContext;

public final class StateDelegateInvoker implements BinaryFunction {

    public final CallbackAdapter adapter;

    public StateDelegateInvoker(CallbackAdapter adapter, int i) {
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        final ComposeContext composer;

        composer = (ComposeContext) obj;
        ((Integer) obj1).getClass();

        adapter.render(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
