/*
 * Holds the birth step's arguments and, when invoked, passes them in constructor order to
 * RegistrationBirthStepKt.RegistrationBirthStep. The composer comes from the first argument and
 * the flags from g3_2.a(1). onSubmit, onAction, onBack and errorText are Strings, sliderRange is
 * an int, isRequired is the BirthStepState, maxLength, flagFour and flagOne are Function1, and
 * flagTwo is a Function0.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.registration2.RegistrationBirthStepKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class RegistrationFieldContent2 implements en.n_2 {
    public final String onSubmit;
    public final int sliderRange;
    public final String onAction;
    public final String onBack;
    public final String errorText;
    public final RegistrationViewModel.BirthStepState isRequired;
    public final boolean flagThree;
    public final Function1 maxLength;
    public final Function1 flagFour;
    public final Function1 flagOne;
    public final Function0 flagTwo;

    /**
     * The trailing int is not stored; the other eleven parameters each become a field.
     */
    public RegistrationFieldContent2(String onSubmit, int sliderRange, String onAction, String onBack, String errorText, RegistrationViewModel.BirthStepState isRequired, boolean flagThree, Function1 maxLength, Function1 flagFour, Function1 flagOne, Function0 flagTwo, int changed) {
        this.onSubmit = onSubmit;
        this.sliderRange = sliderRange;
        this.onAction = onAction;
        this.onBack = onBack;
        this.errorText = errorText;
        this.isRequired = isRequired;
        this.flagThree = flagThree;
        this.maxLength = maxLength;
        this.flagFour = flagFour;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int changedFlags = g3_2.a(1);
        // The four String parameters are interchangeable by type, as are the three Function1
        // parameters. A misplaced argument would compile but reach the wrong parameter.
        RegistrationBirthStepKt.RegistrationBirthStep(this.onSubmit, this.sliderRange, this.onAction, this.onBack, this.errorText, this.isRequired, this.flagThree, this.maxLength, this.flagFour, this.flagOne, this.flagTwo, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
