/*
 * Callback that returns early while isSent is true, or when isFailed is true or isLoading was set
 * at construction. Otherwise it sets isCancelled to true, calls a(0) on sessionManager and passes
 * DragDirection.Right to onSuccess.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import w2.a_2;

public final class SuperlikeLoadAction implements Function0 {
    public final boolean isLoading;
    public final a_2 sessionManager;
    public final Function1 onSuccess;
    public final MutableState isSent;
    public final MutableState isFailed;
    public final MutableState isCancelled;

    public SuperlikeLoadAction(boolean z, a_2 scope, Function1 function1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.isLoading = z;
        this.sessionManager = scope;
        this.onSuccess = function1;
        this.isSent = mutableState;
        this.isFailed = mutableState2;
        this.isCancelled = mutableState3;
    }

    @Override
    public final Object invoke() {
        if (((Boolean) this.isSent.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        if (((Boolean) this.isFailed.getValue()).booleanValue() || this.isLoading) {
            return Unit.INSTANCE;
        }
        // The state change comes before both calls, so both of them run with isCancelled already
        // true.
        this.isCancelled.setValue(Boolean.TRUE);
        this.sessionManager.a(0);
        this.onSuccess.invoke(DragDirection.Right);
        return Unit.INSTANCE;
    }
}
