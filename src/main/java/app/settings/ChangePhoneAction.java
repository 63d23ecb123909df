/*
 * Wraps one of two actions in a Kotlin Function0, picked by the kind fixed at construction, so
 * callers can keep it and run it later.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/**
 * Kind 0 opens the "ChangePhone" screen. Any other kind returns tq3.A6's result instead of Unit.INSTANCE.
 */
public final class ChangePhoneAction implements Function0 {
    public final int kind;
    public final Object target;

    public ChangePhoneAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Target is cast to the type this kind expects, so a mismatched kind and target fails only
        // when invoke runs.
        switch (this.kind) {
            case 0:
                ((SettingsMainMenuFragment) this.target).showFragment("ChangePhone", true);
                break;
            default:
                return tq3.A6((tq3) this.target);
        }
        return Unit.INSTANCE;
    }
}
