/*
 * When dismissed is false, invoking passes DragDirection.Left to onResult and discards the result.
 * When dismissed is true, it does nothing. The constructor takes onResult before dismissed.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DismissCallback implements Function0 {
    public final boolean dismissed;
    public final Function1 onResult;

    public DismissCallback(Function1 onResult, boolean dismissed) {
        this.dismissed = dismissed;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        if (!this.dismissed) {
            DragDirection direction2 = DragDirection.Left;
            this.onResult.invoke(direction2);
        }
        return Unit.INSTANCE;
    }
}
