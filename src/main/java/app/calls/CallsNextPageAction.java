/*
 * Restarts a footer composable: invoke casts its first argument to Composer and calls Footer on
 * the stored CallsPagerFragment with it, then returns Unit.
 */
package app.calls;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import reflect.KProperty;

import ru.dalmenix.search2.activities.calls.CallsPagerFragment;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Always recomposes Footer with RecomposeScopeImplKt.updateChangedFlags(7). The integer argument and the constructor's
 * i are ignored.
 */
public final class CallsNextPageAction implements Function2 {
    /**
     * The fragment whose Footer is re-entered. invoke dereferences it directly, so it must not be
     * null.
     */
    public final CallsPagerFragment fragment;

    public CallsNextPageAction(CallsPagerFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object number) {
        Composer $composer = (Composer)composer;
        ((Integer) number).intValue();
        KProperty<Object>[] properties = CallsPagerFragment.delegatedProperties;
        this.fragment.Footer(RecomposeScopeImplKt.updateChangedFlags(7), $composer);
        return Unit.INSTANCE;
    }
}
