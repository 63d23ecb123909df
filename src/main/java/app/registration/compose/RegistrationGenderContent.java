/*
 * Holds the selected gender, the enabled flag, the selection callback and a changed mask, and
 * re-invokes RegistrationGenderStepKt.GenderStep with them when called with a composer.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.registration2.RegistrationGenderStepKt;
import ru.dalmenix.structures.enums.Gender;

public final class RegistrationGenderContent implements en.n_2 {
    public final Gender $gender;
    public final boolean $enabled;
    public final Function1 $onSelected;
    public final int $$changed;

    public RegistrationGenderContent(Gender gender, boolean enabled, Function1 onSelected, int changed) {
        this.$gender = gender;
        this.$enabled = enabled;
        this.$onSelected = onSelected;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The stored mask is OR-ed with 1 before g3_2.a, so a stored 6 becomes 7 and a stored 7
        // stays 7. The changed argument of invoke is ignored.
        RegistrationGenderStepKt.GenderStep(this.$gender, this.$enabled, this.$onSelected, (o_2) composerArg, g3_2.a(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
