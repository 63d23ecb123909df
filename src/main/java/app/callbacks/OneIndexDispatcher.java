/*
 * Zero-argument callback that forwards to a stored one-argument callback. classId 0 sends
 * OpenPartner, and any other classId sends the boxed integer 1. Both paths return Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

public final class OneIndexDispatcher implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Function1 callback;

    public OneIndexDispatcher(int i, Function1 function1) {

        this.classId = i;

        this.callback = function1;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                this.callback.invoke(ProfileActionsFragment.Action.OpenPartner.INSTANCE);

                return Unit.INSTANCE;

            default:

                // The literal 1 is autoboxed, so the callback must accept an Integer as well as an
                // Action.
                this.callback.invoke(1);

                return Unit.INSTANCE;

        }

    }

}
