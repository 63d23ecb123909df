/*
 * Calls l2.d0_2.a on the stored sheet state only when shouldClose was true at construction;
 * otherwise invoking it does nothing and returns Unit.
 */
package app.sheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCloseAction implements Function0 {
    public final boolean shouldClose;
    public final l2.d0_2 sheetState;
    public ConditionalCloseAction(boolean shouldClose, l2.d0_2 sheetState) {
        this.shouldClose = shouldClose;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        if (this.shouldClose) {
            l2.d0_2.a(this.sheetState);
        }
        return Unit.INSTANCE;
    }
}
