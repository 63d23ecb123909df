/*
 * Zero-argument callback with three branches on classId. Case 0 sends
 * ProfileActionsFragment.Action.Call2 to a one-argument callback in source. Case 1 runs source as
 * a no-argument function. Any other value returns nq0.h0 applied to source as an nq0. The first
 * two branches return Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

import yads.nq0;

public final class UnitActionDispatcher implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Object source;

    public UnitActionDispatcher(int i, Object obj) {

        this.classId = i;

        this.source = obj;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                Function1 function1 = (Function1) this.source;

                function1.invoke(ProfileActionsFragment.Action.Call2.INSTANCE);

                return Unit.INSTANCE;

            case 1:

                Function0 function0 = (Function0) this.source;

                function0.invoke();

                return Unit.INSTANCE;

            default:

                return nq0.h0((nq0) this.source);

        }

    }

}
