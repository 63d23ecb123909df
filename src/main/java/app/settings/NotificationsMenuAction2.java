package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.hh0;
import yads.tq3;

/**
 * Kind 0 opens "NotificationsMenu", kind 1 returns hh0.a's result, and any other kind returns
 * tq3.M's result.
 */
public final class NotificationsMenuAction2 implements Function0 {
    public final int kind;
    public final Object target;

    public NotificationsMenuAction2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SettingsMainMenuFragment) this.target).showFragment("NotificationsMenu", true);
                break;
            case 1:
                return hh0.a((hh0) this.target);
            default:
                return tq3.M((tq3) this.target);
        }
        return Unit.INSTANCE;
    }
}
