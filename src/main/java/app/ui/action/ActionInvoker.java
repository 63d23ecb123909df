/*
 * Function of a composer and an int that forwards a changed-flag value to
 * CallHistoryDaoListener.perform.
 */
package app.ui.action;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Holds no state. The incoming int is ignored and RecomposeScopeImplKt.updateChangedFlags(1) is always passed.
 */
public final class ActionInvoker implements Function2 {
    @Override
    public Object invoke(Object object, Object object2) {
        Composer composer;
        int changed;
        // The first argument must be a Composer, and the second a non-null Integer, or the casts
        // throw.
        composer = (Composer) object;
        ((Integer) (Object) object2).intValue();
        changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // perform takes the flags first and the composer second.
        CallHistoryDaoListener.perform(changed, composer);
        return Unit.INSTANCE;
    }
}
