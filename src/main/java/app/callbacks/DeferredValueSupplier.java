/*
 * Zero-argument supplier with four branches keyed on classId. Case 0 sends AddGift to a callback
 * source. Case 1 reads the e4.q_2 held in a MutableState and returns a new e4.q_2 carrying the
 * same field a. Case 2 returns gf0.c for a Context source. Any other value returns nq0.u for an
 * nq0 source.
 */
package app.callbacks;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.ProfileActionsFragment;

import yads.gf0;
import yads.nq0;

public final class DeferredValueSupplier implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Object source;

    public DeferredValueSupplier(int i, Object obj) {

        this.classId = i;

        this.source = obj;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                Function1 function1 = (Function1) this.source;

                function1.invoke(ProfileActionsFragment.Action.AddGift.INSTANCE);

                return Unit.INSTANCE;

            case 1:

                MutableState mutableState = (MutableState) this.source;

                long value = ((e4.q_2) mutableState.getValue()).a;

                // A fresh instance is returned, not the object stored in the state.
                return new e4.q_2(value);

            case 2:

                return gf0.c((Context) this.source);

            default:

                return nq0.u((nq0) this.source);

        }

    }

}
