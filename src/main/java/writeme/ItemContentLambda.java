/*
 * Calls WriteMeScreenKt.showCountryField with a captured ServiceWriteMeStateUi, click action and
 * modifier, using the composer passed in. It forwards flags built from the stored changed value.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

import jw.ServiceWriteMeStateUi;

public final class ItemContentLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi state;
    public final Function0 onClick;
    public final g2.h_2 modifier;
    public final int changed;

    public ItemContentLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, Function0 function0, g2.h_2 modifier2, int i) {
        this.state = serviceWriteMeStateUi;
        this.onClick = function0;
        this.modifier = modifier2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Setting the lowest bit means a stored 0 is passed to updateChangedFlags as 1.
        int a = RecomposeScopeImplKt.updateChangedFlags(1 | this.changed);
        WriteMeScreenKt.showCountryField(this.state, this.onClick, this.modifier, composer, a);
        return Unit.INSTANCE;
    }
}
