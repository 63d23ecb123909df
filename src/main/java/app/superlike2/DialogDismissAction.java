/*
 * Dismiss callback. It does nothing while isLoading is true, or when isBlocked is true or
 * isDismissed was set at construction. Otherwise it sets isVisible to true and passes
 * DragDirection.Left to onDismiss.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class DialogDismissAction implements Function0 {
    public final boolean isDismissed;
    public final Function1 onDismiss;
    public final MutableState isLoading;
    public final MutableState isBlocked;
    public final MutableState isVisible;

    public DialogDismissAction(boolean z, Function1 function1, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.isDismissed = z;
        this.onDismiss = function1;
        this.isLoading = mutableState;
        this.isBlocked = mutableState2;
        this.isVisible = mutableState3;
    }

    @Override
    public final Object invoke() {
        if (((Boolean) this.isLoading.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        if (((Boolean) this.isBlocked.getValue()).booleanValue() || this.isDismissed) {
            return Unit.INSTANCE;
        }
        // isVisible is set before onDismiss runs, so the callback already observes it as true.
        this.isVisible.setValue(Boolean.TRUE);
        this.onDismiss.invoke(DragDirection.Left);
        return Unit.INSTANCE;
    }
}
