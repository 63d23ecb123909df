/*
 * Maps a size to a quarter of it, with the sign set by step direction, by comparing the ordinals
 * of the c() and e() step values held in the captured state.
 */
package app.registration.compose;

import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

import y.w1_2;

public final class StepOffsetCalculator implements Function1 {
    public final x.t_2 $stepState;

    public StepOffsetCalculator(x.t_2 stepState) {
        this.$stepState = stepState;
    }

    @Override
    public final Object invoke(Object sizeArg) {
        int i = (Integer) sizeArg;
        // Example for size 400: if c() has the larger ordinal the result is -100, otherwise 100,
        // including when the ordinals are equal. Java division truncates toward zero, so a size of
        // 10 gives 2 or -2.
        w1_2.b_2 segment = this.$stepState;
        // Moving back to an earlier step slides in the opposite direction
        return ((((RegistrationViewModel.FieldName) segment.c()).ordinal()
                > ((RegistrationViewModel.FieldName) segment.e()).ordinal() ? -i : i) / 4);
    }
}
