/*
 * A no-argument function with three behaviours chosen by i. With 0 it casts n to
 * RegistrationActivity2, calls openTerms on that activity's transition manager and returns Unit.
 * With 1 it returns an iterator over n as an Iterable. With any other value it returns nq0.n0
 * applied to n. If n's type does not match i, the cast throws ClassCastException.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;

import yads.nq0;

public final class RegistrationDispatchFunction implements Function0 {
    public final Object n;
    public final int i;

    public RegistrationDispatchFunction(int arg1, Object obj) {
        this.i = arg1;
        this.n = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.i;
        Object obj = this.n;
        switch(i) {
            case 0:
                RegistrationActivity2 registrationActivity2 = (RegistrationActivity2)obj;
                ln.k_2<Object>[] kPropertyArr = RegistrationActivity2.propertyDelegates;
                registrationActivity2.getTransitionManager().openTerms(registrationActivity2);
                return Unit.INSTANCE;
            case 1:
                return ((Iterable)obj).iterator();
            default:
                return nq0.n0((nq0)obj);
        }
    }
}
