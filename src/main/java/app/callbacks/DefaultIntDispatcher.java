/*
 * Zero-argument callback that forwards to the stored one-argument callback. classId 0 sends the
 * OpenStatus action, and any other classId sends the boxed integer 0. Both paths return Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

public final class DefaultIntDispatcher implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Function1 callback;

    public DefaultIntDispatcher(int classId, Function1 callback) {

        this.classId = classId;

        this.callback = callback;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                this.callback.invoke(ProfileActionsFragment.Action.OpenStatus.INSTANCE);

                return Unit.INSTANCE;

            default:

                // The literal 0 is autoboxed, so in this branch the callback receives Integer 0
                // rather than an Action.
                this.callback.invoke(0);

                return Unit.INSTANCE;

        }

    }

}
