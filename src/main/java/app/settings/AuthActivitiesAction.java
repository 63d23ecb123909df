/*
 * Wraps one of two actions in a Kotlin Function0 so callers can keep it and run it later; the kind
 * set at construction picks the action.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/**
 * Kind 0 opens the "AuthActivities" screen. Any other kind returns tq3.B6's result instead of
 * Unit.INSTANCE.
 */
public final class AuthActivitiesAction implements Function0 {
    public final int kind;
    public final Object target;

    public AuthActivitiesAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each branch casts target without a check, so kind and target type must agree, or invoke
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((SettingsMainMenuFragment) this.target).showFragment("AuthActivities", true);
                break;
            default:
                return tq3.B6((tq3) this.target);
        }
        return Unit.INSTANCE;
    }
}
