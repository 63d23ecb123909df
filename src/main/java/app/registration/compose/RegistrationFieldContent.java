/*
 * Holds the inputs of the telephone registration step and, when invoked with a composer, renders
 * RegistrationTelStepKt.TelStep with them. The changed argument of invoke is ignored, and
 * g3_2.a(1) is passed instead.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.registration2.RegistrationTelStepKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class RegistrationFieldContent implements en.n_2 {
    public final String $email;
    public final String $phone;
    public final String $countryId;
    public final RegistrationViewModel.FieldState $field;
    public final boolean $enabled;
    public final boolean $error;
    public final Function1 $onValueChange;
    public final Function0 $onDone;

    public RegistrationFieldContent(String str, String str2, String str3, RegistrationViewModel.FieldState fieldState, boolean z, boolean z2,
            Function1 function1, Function0 function0, int i) {
        this.$email = str;
        this.$phone = str2;
        this.$countryId = str3;
        this.$field = fieldState;
        this.$enabled = z;
        this.$error = z2;
        this.$onValueChange = function1;
        this.$onDone = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // Arguments go in constructor order: email, phone, country id, field state, enabled,
        // error, then the value-change and done callbacks. Reordering the fields does not change
        // this call, but reordering the arguments here does.
        RegistrationTelStepKt.TelStep(this.$email, this.$phone, this.$countryId, this.$field, this.$enabled, this.$error, this.$onValueChange, this.$onDone, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
