/*
 * Captures a ServiceInvisibleStateUi and a Function1 handler and, when invoked with a Composer,
 * calls ServiceInvisibleKt.ValidityInfo with them and the stored flags.
 */
package searchscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import service.invisible.ui.ServiceInvisibleStateUi;

public final class StateComposable implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final Function1 f$0;
    public final ServiceInvisibleStateUi f$1;

    public StateComposable(ServiceInvisibleStateUi serviceInvisibleStateUi, Function1 handler, int i) {
        this.f$1 = serviceInvisibleStateUi;
        this.f$0 = handler;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // This is the same flag step as ScreenComposable: bit 0 is forced on, so for example a
        // stored 0 reaches updateChangedFlags as 1. The Integer argument is ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ServiceInvisibleKt.ValidityInfo(this.f$1, this.f$0, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
