/*
 * Error callback that hands a TaborError, together with the fragment it was built for, to the
 * TransitionManager obtained from the ServiceLocator.
 */
package app.error;

import account.TransitionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.quanotro.utils.ServiceLocator;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorHandler implements Function1 {
    public final SelectGiftFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object error) {
        // The boxed entry casts its argument to TaborError, so an argument of any other type
        // throws ClassCastException.
        invoke((TaborError) error);
        return Unit.INSTANCE;
    }

    public ErrorHandler(SelectGiftFragment fragment) {
        this.fragment = fragment;
    }

    public final void invoke(TaborError error) {
        // The router delegate is resolved before the error is reported.
        TransitionManager router = ServiceLocator.getService(TransitionManager.class);
        router.showFragmentError(this.fragment, error);
    }
}
