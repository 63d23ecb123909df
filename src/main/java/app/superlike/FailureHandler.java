package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.bottomsheet.t2_2;

/**
 * Completion handler that ignores the throwable and runs onHidden only when sheetState.d() returns
 * false.
 */
public final class FailureHandler implements Function1 {
    public final t2_2 sheetState;
    public final Function0 onHidden;

    public FailureHandler(t2_2 sheetState, Function0 function0) {
        this.sheetState = sheetState;
        this.onHidden = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        if (!this.sheetState.d()) {
            this.onHidden.invoke();
        }
        return Unit.INSTANCE;
    }
}
