/*
 * Captures the step, the start and end paddings, five flags, the back and next callbacks, and two
 * composable slots. When invoked with a composer, it replays RegistrationFrameKt.RegistrationFrame
 * with them. The changed argument of invoke is ignored, and g3_2.a(1) is always passed.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.activities.registration2.RegistrationFrameKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;

public final class RegistrationScreenContent implements en.n_2 {
    public final RegistrationViewModel.FieldName $step;
    public final int $paddingStart;
    public final int $paddingEnd;
    public final boolean $onBackVisible;
    public final boolean $nextEnabled;
    public final boolean $enabledFlag;
    public final boolean $loading;
    public final boolean $hasError;
    public final Function0 $onBack;
    public final Function0 $onNext;
    public final z1.i_2 $headerContent;
    public final z1.i_2 $bodyContent;

    /**
     * Parameters map to fields strictly by position. For example, z3 becomes enabledFlag, z5
     * becomes hasError, and the first Function0 becomes onBack.
     */
    public RegistrationScreenContent(RegistrationViewModel.FieldName fieldName, int i, int i2, boolean z, boolean z2, boolean z3,
            boolean z4, boolean z5, Function0 function0, Function0 function02, z1.i_2 headerContent, z1.i_2 bodyContent, int i3) {
        this.$step = fieldName;
        this.$paddingStart = i;
        this.$paddingEnd = i2;
        this.$onBackVisible = z;
        this.$nextEnabled = z2;
        this.$enabledFlag = z3;
        this.$loading = z4;
        this.$hasError = z5;
        this.$onBack = function0;
        this.$onNext = function02;
        this.$headerContent = headerContent;
        this.$bodyContent = bodyContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        // Arguments go in field declaration order: step, the two paddings, the five flags, onBack,
        // onNext, then the header and body slots.
        RegistrationFrameKt.RegistrationFrame(this.$step, this.$paddingStart, this.$paddingEnd, this.$onBackVisible, this.$nextEnabled, this.$enabledFlag, this.$loading, this.$hasError, this.$onBack, this.$onNext, this.$headerContent, this.$bodyContent, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
