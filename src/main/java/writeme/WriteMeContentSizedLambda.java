/*
 * Runs one WriteMeScreenKt.WriteMeContent call again with every argument kept from construction,
 * so the caller's modifier and needContactBooks value reach the content unchanged; only the
 * composer comes from invoke.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import jw.ServiceWriteMeStateUi;

public final class WriteMeContentSizedLambda implements kotlin.jvm.functions.Function2 {
    public final g2.h_2 $notNeedContactBooks;
    public final ServiceWriteMeStateUi $target;
    public final Function0 $onCountryClick;
    public final Function0 $onCountryPicker;
    public final int $sheetCountryFlag;
    public final Function1 $onAgeSheetSelected;
    public final Function1 $onGenderSelected;
    public final boolean $needContactBooks;
    public final int $type;

    /**
     * z goes to $needContactBooks, the modifier to $notNeedContactBooks, and the last int, i22, to
     * $type.
     */
    public WriteMeContentSizedLambda(g2.h_2 modifier, ServiceWriteMeStateUi serviceWriteMeStateUi, Function0 function0,
            Function0 function02, int i, Function1 function1, Function1 function12, boolean z, int i2, int i22) {
        this.$notNeedContactBooks = modifier;
        this.$target = serviceWriteMeStateUi;
        this.$onCountryClick = function0;
        this.$onCountryPicker = function02;
        this.$sheetCountryFlag = i;
        this.$onAgeSheetSelected = function1;
        this.$onGenderSelected = function12;
        this.$needContactBooks = z;
        this.$type = i22;
    }

    @Override
    public final Object invoke(Object i, Object i2) {
        p1.o_2 composer = (p1.o_2) i;
        // The flags are always RecomposeScopeImplKt.updateChangedFlags(1), whatever was stored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // $type is passed as the last argument, after the flags. In that position
        // WriteMeContentLambda passes 128 and WriteMeContentStyledLambda passes 0; the argument
        // order otherwise matches those calls.
        WriteMeScreenKt.WriteMeContent(this.$notNeedContactBooks, this.$target, this.$onCountryClick,
                this.$onCountryPicker, this.$sheetCountryFlag, this.$onAgeSheetSelected, this.$onGenderSelected,
                this.$needContactBooks, composer, changed, this.$type);
        return Unit.INSTANCE;
    }
}
