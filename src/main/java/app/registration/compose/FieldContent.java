/*
 * Bundles the password step's inputs: two strings, a PasswordStepState, an enabled flag, two
 * Function1 callbacks and three Function0 callbacks. When invoked, it hands them in constructor
 * order to RegistrationPassStepKt.RegistrationPassStep, with the composer from the first argument.
 * Neither the second invoke argument nor the constructor's trailing int is used.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.registration2.RegistrationPassStepKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class FieldContent implements en.n_2 {
    public final String value;
    public final String currency;
    public final RegistrationViewModel.PasswordStepState field;
    public final boolean isEnabled;
    public final Function1 onFieldChange;
    public final Function1 onFieldError;
    public final Function0 onDone;
    public final Function0 onNext;
    public final Function0 onErrorAction;

    public FieldContent(String value, String currency, RegistrationViewModel.PasswordStepState field, boolean isEnabled, Function1 onFieldChange, Function1 onFieldError, Function0 onDone, Function0 onNext, Function0 onErrorAction, int changed) {
        this.value = value;
        this.currency = currency;
        this.field = field;
        this.isEnabled = isEnabled;
        this.onFieldChange = onFieldChange;
        this.onFieldError = onFieldError;
        this.onDone = onDone;
        this.onNext = onNext;
        this.onErrorAction = onErrorAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(1);
        // The call is positional. onFieldChange and onFieldError share a type, as do onDone,
        // onNext and onErrorAction, so swapping any of them would compile but attach the wrong
        // handler.
        RegistrationPassStepKt.RegistrationPassStep(this.value, this.currency, this.field, this.isEnabled, this.onFieldChange, this.onFieldError, this.onDone, this.onNext, this.onErrorAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
