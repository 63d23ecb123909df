/*
 * Calls WriteMeScreenKt.showAgeGroupPicker with a captured ServiceWriteMeStateUi and action, using
 * the composer passed as the first argument. It also forwards adjusted flags built from the stored
 * changed value.
 */
package writeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

import jw.ServiceWriteMeStateUi;

public final class ActionContentLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi state;
    public final Function0 onAction;
    public final int changed;

    public ActionContentLambda(ServiceWriteMeStateUi serviceWriteMeStateUi, Function0 function0, int i) {
        this.state = serviceWriteMeStateUi;
        this.onAction = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // changed | 1 sets the lowest bit. For example, 8 becomes 9 before updateChangedFlags.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WriteMeScreenKt.showAgeGroupPicker(this.state, this.onAction, composer, a);
        return Unit.INSTANCE;
    }
}
