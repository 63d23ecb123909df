/*
 * No-argument function where kind 0 calls tq3.e3 and kind 1 calls tq3.W9 on the target. Any other
 * kind sends the confirm-code-clicked restore-password event to the target.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

import yads.tq3;

public final class IndexedObjectThunk implements Function0 {
    public final int kind;
    public final Object target;

    public IndexedObjectThunk(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tq3.e3((tq3) this.target);
            case 1:
                return tq3.W9((tq3) this.target);
            // For this branch the target must be a Function1; its return value is dropped and Unit
            // is returned.
            default:
                ((Function1) this.target).invoke(RestorePasswordEvent.ConfirmCodeClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
