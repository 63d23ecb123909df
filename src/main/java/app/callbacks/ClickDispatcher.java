/*
 * A no-argument callback whose behaviour depends on classId. Case 0 treats source as a
 * one-argument action sink and sends it GetVip. Any other value passes source to nq0.i0 and
 * returns that result.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

import yads.nq0;

public final class ClickDispatcher implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Object source;

    /**
     * The type of obj must match the branch that i selects, or the cast in invoke throws
     * ClassCastException.
     */
    public ClickDispatcher(int i, Object obj) {

        this.classId = i;

        this.source = obj;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                Function1 function1 = (Function1) this.source;

                function1.invoke(ProfileActionsFragment.Action.GetVip.INSTANCE);

                return Unit.INSTANCE;

            default:

                return nq0.i0((nq0) this.source);

        }

    }

}
