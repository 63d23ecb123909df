/*
 * Zero-argument supplier keyed on classId. Case 0 sends UserProfileAction.Retry to a callback
 * source and returns Unit. Case 1 returns the Throwable currently held in a MutableState source.
 * Any other value returns nq0.J applied to an nq0 source.
 */
package app.callbacks;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import app.userprofile.UserProfileViewModel;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;

import yads.nq0;

public final class ErrorValueSupplier implements Function0 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Object source;

    public ErrorValueSupplier(int i, Object obj) {

        this.classId = i;

        this.source = obj;

    }

    @Override // kotlin.jvm.functions.Function0

    public final Object invoke() {

        switch (this.classId) {

            case 0:

                Function1 function1 = (Function1) this.source;

                function1.invoke(UserProfileViewModel.UserProfileAction.Retry.INSTANCE);

                return Unit.INSTANCE;

            case 1:

                MutableState mutableState = (MutableState) this.source;

                KProperty<Object>[] kPropertyArr = RegistrationActivity2.propertyDelegates;

                // A null state value passes through the cast unchanged and is returned as null.
                return (Throwable) mutableState.getValue();

            default:

                return nq0.J((nq0) this.source);

        }

    }

}
