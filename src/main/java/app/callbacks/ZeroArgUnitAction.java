/*
 * Zero-argument callback that sends a fixed event to its Function1 and always returns Unit. Kind 0
 * sends AddTest, and any other kind sends HelpDismissed from the restore-password flow. The
 * callback's own return value is discarded.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2;
import app.userprofile.ProfileActionsFragment;

public final class ZeroArgUnitAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public ZeroArgUnitAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }
    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(ProfileActionsFragment.Action.AddTest.INSTANCE);
                return Unit.INSTANCE;
            default:
                callback.invoke(RestorePasswordEvent2.HelpDismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
