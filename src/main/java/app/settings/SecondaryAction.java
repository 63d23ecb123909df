/*
 * Groups four no-argument actions behind Function0, chosen by kind. Kind 0 opens the UserPassword
 * screen, 1 sends a secondary-click event to the target handler, 2 returns tq3.k6's result, and
 * any other kind sets the target's value to true.
 */
package app.settings;

import app.events.UserEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import yads.tq3;

public final class SecondaryAction implements Function0 {
    public final int kind;
    public final Object target;

    public SecondaryAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SettingsMainMenuFragment) this.target).showFragment("UserPassword", true);
                break;
            case 1:
                ((Function1) this.target).invoke(UserEvent.SecondaryClick.INSTANCE);
                break;
            case 2:
                // This is the only branch that returns something other than Unit.INSTANCE.
                return tq3.k6((tq3) this.target);
            default:
                ((p1.d2_2) this.target).setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
