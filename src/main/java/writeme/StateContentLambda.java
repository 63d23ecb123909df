/*
 * Calls WriteMeScreenKt.showBoughtMessages with a captured ServiceWriteMeStateUi and the composer
 * passed in. The constructor takes the flags before the state.
 */
package writeme;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.o_2;

import jw.ServiceWriteMeStateUi;

public final class StateContentLambda implements kotlin.jvm.functions.Function2 {
    public final ServiceWriteMeStateUi state;
    public final int changed;

    public StateContentLambda(int i, ServiceWriteMeStateUi serviceWriteMeStateUi) {
        this.state = serviceWriteMeStateUi;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set on the stored changed value, so 0 becomes 1 and 4 becomes 5 before
        // updateChangedFlags.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        WriteMeScreenKt.showBoughtMessages(this.state, composer, a);
        return Unit.INSTANCE;
    }
}
