/*
 * Zero-argument supplier keyed on classId. Case 0 sends UserProfileAction.Refresh to a callback
 * source and returns Unit. Case 1 returns the current RegistrationViewModel.PhoneRegistrationError
 * from a State source. Any other value returns nq0.Q applied to an nq0 source.
 */
package app.callbacks;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import app.userprofile.UserProfileViewModel;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

import yads.nq0;

public final class LazyStateSupplier implements Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final Object source;

    public LazyStateSupplier(int i, Object obj) {
        this.classId = i;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // classId and source are read into locals once. Each branch then casts source to the type
        // its case expects, and a mismatch throws ClassCastException.
        int i = this.classId;
        Object obj = this.source;
        switch (i) {
            case 0:
                ((Function1) obj).invoke(UserProfileViewModel.UserProfileAction.Refresh.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                State state = (State) obj;
                KProperty<Object>[] kPropertyArr = RegistrationActivity2.propertyDelegates;
                return (RegistrationViewModel.PhoneRegistrationError) state.getValue();
            default:
                return nq0.Q((nq0) obj);
        }
    }
}
