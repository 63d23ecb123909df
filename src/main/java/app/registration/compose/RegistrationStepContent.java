/*
 * Stores a modifier, a step index, a label, an enabled flag and a next callback. On invoke it
 * passes them to RegistrationGenderStepKt.GenderOption with a changed value of g3_2.a(1).
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.registration2.RegistrationGenderStepKt;

public final class RegistrationStepContent implements en.n_2 {
    public final g2.h_2 title;
    public final int $stepIndex;
    public final String $label;
    public final boolean $enabled;
    public final Function0 $onNext;

    /**
     * The modifier argument is stored in the field named title, and the label comes from str.
     */
    public RegistrationStepContent(int i, int changed, g2.h_2 modifier, String str, Function0 function0, boolean z) {
        this.title = modifier;
        this.$stepIndex = i;
        this.$label = str;
        this.$enabled = z;
        this.$onNext = function0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // GenderOption takes the index and changed value first, then the modifier, label and
        // callback, then the composer, and the enabled flag last. This is not field order.
        RegistrationGenderStepKt.GenderOption(this.$stepIndex, g3_2.a(1), this.title, this.$label, this.$onNext, composer, this.$enabled);
        return Unit.INSTANCE;
    }
}
