/*
 * When invoked, wraps onClose in a type-0 DismissAction and hands that wrapper to dismiss. onClose
 * runs only if dismiss later invokes the wrapper, which then passes CloseButton to it.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TransitionInitializer implements Function0 {
    public final Function1 dismiss;
    public final Function1 onClose;

    public TransitionInitializer(Function1 function1, Function1 function12) {
        this.dismiss = function1;
        this.onClose = function12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        DismissAction dismissAction = new DismissAction(0, this.onClose);
        this.dismiss.invoke(dismissAction);
        return Unit.INSTANCE;
    }
}
