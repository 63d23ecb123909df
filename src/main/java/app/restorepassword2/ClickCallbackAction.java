/*
 * Zero-argument callback whose body is chosen by id: id 0 sends BackClicked to target as a
 * Function1 and returns Unit, while any other id returns the result of nq0.m0 on target.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

import yads.nq0;

public final class ClickCallbackAction implements Function0 {
    // Selects which of the shared lambda bodies runs.
    public final int id;
    /**
     * Its type must match id: a Function1 for id 0, an nq0 for any other id, or the cast in invoke
     * throws ClassCastException.
     */
    public final Object target;

    public ClickCallbackAction(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                {
                    ((Function1) target).invoke(RestorePasswordEvent.BackClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                return nq0.m0((nq0) target);
        }
    }
}
