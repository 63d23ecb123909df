/*
 * No-argument function where kinds 0 and 1 return tq3.f3 and tq3.Q1 for the owner. Any other kind
 * sends the confirm-code-clicked restore-password event to the owner.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

import yads.tq3;

public final class IndexedThunkB implements Function0 {
    public final int kind;
    public final Object owner;

    public IndexedThunkB(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return tq3.f3((tq3) this.owner);
            case 1:
                return tq3.Q1((tq3) this.owner);
            // Here the owner must be a Function1 that accepts a RestorePasswordEvent; its result
            // is discarded and Unit returned.
            default:
                ((Function1) this.owner).invoke(RestorePasswordEvent.ConfirmCodeClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
