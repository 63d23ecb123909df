/*
 * Zero-argument supplier keyed on classId. Case 0 sends ProfileActionsFragment.Action.Unignore to
 * a callback source. Case 1 copies field a of the m2.d_2 held in a State source into a new m2.d_2.
 * Any other value returns nq0.b0 for an nq0 source.
 */
package app.callbacks;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

import yads.nq0;

public final class LongValueSupplier implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Object source;

    public LongValueSupplier(int i, Object obj) {

        this.classId = i;

        this.source = obj;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                Function1 function1 = (Function1) this.source;

                function1.invoke(ProfileActionsFragment.Action.Unignore.INSTANCE);

                return Unit.INSTANCE;

            case 1:

                State state = (State) this.source;

                y.q_2 defaults = h1.x1_2.a;

                // A null state value throws here, when field a is read.
                long value = ((m2.d_2) state.getValue()).a;

                return new m2.d_2(value);

            default:

                return nq0.b0((nq0) this.source);

        }

    }

}
