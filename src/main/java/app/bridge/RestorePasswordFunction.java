/*
 * Zero-argument callback with three branches on variant: 0 and 1 delegate to tq3.k4 and tq3.U0 on
 * the stored tq3, and any other value sends the shared CallClicked event instance to a stored
 * Function1.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

import yads.tq3;

public final class RestorePasswordFunction implements Function0 {
    public final int variant;
    /**
     * Its required type depends on variant; a mismatch throws ClassCastException at invoke.
     */
    public final Object target;

    public RestorePasswordFunction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return tq3.k4((tq3) this.target);
            case 1:
                return tq3.U0((tq3) this.target);
            default:
                ((Function1) this.target).invoke(RestorePasswordEvent2.CallClicked.instance);
                // Unit is returned because the handler's own result is discarded.
                return Unit.INSTANCE;
        }
    }
}
