/*
 * Holds the name step's label, state, enabled flag and four callbacks. When invoked, it passes
 * them in the same order to RegistrationNameStepKt.RegistrationNameStep, together with the
 * composer taken from the first argument.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.registration2.RegistrationNameStepKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class ChoiceContent implements en.n_2 {
    public final String label;
    public final RegistrationViewModel.NameStepState state;
    public final boolean enabled;
    public final Function1 onChanged;
    public final Function0 onNext;
    public final Function0 maxLength;
    public final Function0 limit;

    public ChoiceContent(String label, RegistrationViewModel.NameStepState state, boolean enabled, Function1 onChanged, Function0 onNext, Function0 maxLength, Function0 limit, int changed) {
        this.label = label;
        this.state = state;
        this.enabled = enabled;
        this.onChanged = onChanged;
        this.onNext = onNext;
        this.maxLength = maxLength;
        this.limit = limit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // The value is always derived from the constant 1, never from the incoming second
        // argument.
        int changedFlags = g3_2.a(1);
        // onNext, maxLength and limit are all raw Function0, so swapping two of them would still
        // compile but reach the wrong parameter.
        RegistrationNameStepKt.RegistrationNameStep(this.label, this.state, this.enabled, this.onChanged, this.onNext, this.maxLength, this.limit, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
