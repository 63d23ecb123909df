/*
 * Runs one WriteMeScreenKt.WriteMeScreen call again with ten stored values, taking only the
 * composer from invoke and ignoring its second argument. It mirrors the call WriteMeDialogLambda
 * makes for kind 0, but with callbacks and a modifier supplied by the caller.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import jw.ServiceWriteMeStateUi;

public final class WriteMeScreenLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi $target;
    public final Function0 $onDismiss;
    public final Function1 $onSubmit;
    public final Function1 $onGenderSelected;
    public final Function1 $onRelationshipSelected;
    public final Function0 $onCountryClick;
    public final Function0 $onAgeClick;
    public final Function0 $onInfoClick;
    public final Function0 $onPayClick;
    public final g2.h_2 $modifier;

    /**
     * The trailing int is not stored; the flags passed on are always RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public WriteMeScreenLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, Function0 function0, Function1 function1,
            Function1 function12, Function1 function13, Function0 function02, Function0 function03, Function0 function04,
            Function0 function05, g2.h_2 modifier, int i) {
        // Parameters are stored in order: function0 to $onDismiss, function1 to $onSubmit,
        // function12 to $onGenderSelected, function13 to $onRelationshipSelected, then the four
        // Function0 values to country, age, info and pay.
        this.$target = serviceWriteMeStateUi;
        this.$onDismiss = function0;
        this.$onSubmit = function1;
        this.$onGenderSelected = function12;
        this.$onRelationshipSelected = function13;
        this.$onCountryClick = function02;
        this.$onAgeClick = function03;
        this.$onInfoClick = function04;
        this.$onPayClick = function05;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 composer = (p1.o_2) i;
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The ten stored values go to WriteMeScreen in field order, followed by the composer and
        // the flags.
        WriteMeScreenKt.WriteMeScreen(this.$target, this.$onDismiss, this.$onSubmit, this.$onGenderSelected,
                this.$onRelationshipSelected, this.$onCountryClick, this.$onAgeClick, this.$onInfoClick, this.$onPayClick,
                this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
