/*
 * Kotlin zero-argument action. Mode 0 calls tq3.z, mode 1 calls tq3.J0, and any other mode
 * delivers the action-clicked event to a Function1 target.
 */
package app.bridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;

import yads.tq3;

public final class SwitchedCallbackActionD implements Function0 {

    public final int mode;

    /**
     * Interpreted as tq3 for modes 0 and 1 and as Function1 otherwise, so a wrongly paired target
     * throws ClassCastException.
     */
    public final Object target;

    public SwitchedCallbackActionD(int mode, Object target) {

        this.mode = mode;

        this.target = target;

    }

    @Override
    public final Object invoke() {

        switch (this.mode) {

            case 0:

                return tq3.z((tq3) this.target);

            case 1:

                return tq3.J0((tq3) this.target);

            default:

                ((Function1) this.target).invoke(RestorePasswordEvent2.ActionClicked.INSTANCE);

                // Yields Unit after the event is delivered, regardless of the callback's result.
                return Unit.INSTANCE;

        }

    }

}
