/*
 * Binds one GalleryMenuItem to a callback so that a click handler with no arguments can still pass
 * that item on. Each invocation forwards the same item and returns Unit.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithItemAction implements Function0 {
    public final Function1 onResult;
    public final GalleryMenuItem item;

    public InvokeWithItemAction(Function1 onResult, GalleryMenuItem item) {
        this.onResult = onResult;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onResult.invoke(this.item);
        return Unit.INSTANCE;
    }
}
