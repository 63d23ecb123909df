/*
 * Calls SympathyItemComponents.SympathyIconWithCounter with the captured selection state, option
 * and onSelect, on the supplied Composer.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OptionListLambda implements kotlin.jvm.functions.Function2 {
    public final boolean isSelected;
    public final SympathyBottomBarItem option;
    public final Function1 onSelect;

    public OptionListLambda(boolean isSelected, SympathyBottomBarItem option, Function1 onSelect, int i) {
        this.isSelected = isSelected;
        this.option = option;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The same constant 7 is passed through updateChangedFlags on every call, whatever the
        // second argument is. The Integer cast above only checks its type.
        SympathyItemComponents.SympathyIconWithCounter(this.isSelected, this.option, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
