/*
 * A zero-argument callback whose action depends on id. With 0 it runs the target as a Function0,
 * with 1 it sends ResendCodeClicked to the target as a Function1, and with any other id it returns
 * what fo2.a gives for the target.
 */
package app.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

import yads.fo2;

public final class FunctionAdapter implements Function0 {
    public final Object target;
    public final int id;

    public FunctionAdapter(int id,Object target) {
        this.id=id;
        this.target=target;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must match the id, or the cast throws ClassCastException.
        switch(id) {
            case 0:
                {
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Function1) target).invoke(RestorePasswordEvent2.ResendCodeClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                return fo2.a((fo2) target);
        }
    }
}
