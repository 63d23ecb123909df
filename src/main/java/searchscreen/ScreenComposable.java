/*
 * Captures the arguments of one ServiceInvisibleKt.ServiceInvisibleContent call and replays it
 * when invoked with a Composer, passing the state, the three Function1 handlers and the two
 * Function0 actions in constructor order.
 */
package searchscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import service.invisible.ui.ServiceInvisibleStateUi;

public final class ScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final Function1 f$0;
    public final Function1 f$1;
    public final Function1 f$2;
    public final Function0 f$3;
    public final Function0 f$4;
    public final ServiceInvisibleStateUi f$6;

    public ScreenComposable(ServiceInvisibleStateUi serviceInvisibleStateUi, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function0 firstAction, Function0 secondAction, int i) {
        this.f$6 = serviceInvisibleStateUi;
        this.f$0 = firstHandler;
        this.f$1 = secondHandler;
        this.f$2 = thirdHandler;
        this.f$3 = firstAction;
        this.f$4 = secondAction;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets bit 0, which the composables in this package pass to shouldExecute as
        // intValue & 1; for example, a stored 6 goes into updateChangedFlags as 7. The Integer
        // argument is unboxed and ignored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ServiceInvisibleKt.ServiceInvisibleContent(this.f$6, this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
