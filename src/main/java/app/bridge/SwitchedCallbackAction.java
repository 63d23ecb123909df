/*
 * Kotlin zero-argument action. Modes 0 and 1 call tq3 methods on the target; any other mode treats
 * the target as a Function1 and sends it the resend-code event.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

import yads.tq3;

public final class SwitchedCallbackAction implements Function0 {

    public final int mode;

    /**
     * Its runtime type must suit the mode: tq3 for modes 0 and 1, Function1 otherwise. A mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public SwitchedCallbackAction(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.h3((tq3) this.target);

            case 1:

                return tq3.e0((tq3) this.target);

            default:

                ((Function1) this.target).invoke(RestorePasswordEvent2.ResendCodeClicked.INSTANCE);

                // Returns Unit whatever the callback returned.
                return Unit.INSTANCE;

        }

    }

}
