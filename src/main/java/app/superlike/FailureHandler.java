/*
 * Failure callback that ignores the throwable and runs onHidden only when the sheet state reports
 * that the sheet is not visible; while the sheet is still visible, a failure has no effect.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.material3.SheetState;

public final class FailureHandler implements Function1 {
    public final SheetState sheetState;
    public final Function0 onHidden;

    public FailureHandler(SheetState sheetState, Function0 onHidden) {
        this.sheetState = sheetState;
        this.onHidden = onHidden;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        if (!this.sheetState.isVisible()) {
            this.onHidden.invoke();
        }
        return Unit.INSTANCE;
    }
}
