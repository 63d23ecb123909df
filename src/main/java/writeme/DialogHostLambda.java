/*
 * Captures the arguments of one WriteMeScreenKt.DialogHost call so it can be run again later with
 * a given composer. invoke passes the seven stored values back in constructor order, then adds the
 * composer and flags derived from $type, and returns Unit.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import jw.ServiceWriteMeStateUi;

public final class DialogHostLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi $target;
    public final Function0 $onCountryDone;
    public final Function0 $onCountryPicker;
    public final int $sheetType;
    public final Function1 $onGenderSelected;
    public final Function1 $onRelationshipSelected;
    public final g2.h_2 $modifier;
    public final int $type;

    public DialogHostLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, Function0 function0, Function0 function02, int i,
            Function1 function1, Function1 function12, g2.h_2 modifier, int i22) {
        this.$target = serviceWriteMeStateUi;
        this.$onCountryDone = function0;
        this.$onCountryPicker = function02;
        this.$sheetType = i;
        this.$onGenderSelected = function1;
        this.$onRelationshipSelected = function12;
        this.$modifier = modifier;
        this.$type = i22;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 composer = (p1.o_2) i;
        // The second argument of invoke is not read. Bit 0 of $type is forced on before
        // updateChangedFlags, so a stored 4 is passed in as 5 and a stored 1 stays 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$type | 1);
        WriteMeScreenKt.DialogHost(this.$target, this.$onCountryDone, this.$onCountryPicker, this.$sheetType,
                this.$onGenderSelected, this.$onRelationshipSelected, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
