/*
 * Deferred call that, when invoked, passes the stored action and options to the listener's update
 * method and returns Unit.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final Function0 action;
    public final e4.s_2 options;
    public final LogoutListener listener;

    public ActionRunner(LogoutListener logoutListener, Function0 function0, String str, e4.s_2 options) {
        this.listener = logoutListener;
        this.action = function0;
        this.options = options;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Action and options are captured at construction, so every invocation passes the same
        // pair to update.
        this.listener.update(this.action, this.options);
        return Unit.INSTANCE;
    }
}
