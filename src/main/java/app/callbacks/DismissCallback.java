/*
 * Zero-argument callback with two branches. With classId 0 it sends UserProfileAction.Dismiss to a
 * stored one-argument function. With any other classId it invokes a stored no-argument function.
 * Both return Unit.
 */
package app.callbacks;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.userprofile.UserProfileViewModel;

public final class DismissCallback implements Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    /**
     * Typed as the common Function supertype so one field can hold either arity. invoke casts it
     * per branch, so a mismatched pairing of classId and function throws ClassCastException.
     */
    public final Function action;

    public DismissCallback(Function function, int i) {
        this.classId = i;
        this.action = function;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1) this.action).invoke(UserProfileViewModel.UserProfileAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Function0) this.action).invoke();
                return Unit.INSTANCE;
        }
    }
}
