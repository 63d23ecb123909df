/*
 * Zero-argument callback that forwards to a stored one-argument callback. classId 0 sends the
 * OpenAvatar action, and any other classId sends the boxed integer 0. Both paths return Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

public final class IntEventDispatcher implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    /**
     * Depending on classId, this callback receives either an Action or an Integer, so it must
     * accept both argument types.
     */
    public final Function1 callback;

    public IntEventDispatcher(int classId, Function1 callback) {

        this.classId = classId;

        this.callback = callback;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                this.callback.invoke(ProfileActionsFragment.Action.OpenAvatar.INSTANCE);

                return Unit.INSTANCE;

            default:

                this.callback.invoke(0);

                return Unit.INSTANCE;

        }

    }

}
