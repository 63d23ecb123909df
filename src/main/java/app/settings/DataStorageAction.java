/*
 * Holds one of three no-argument actions behind Function0, picked by kind: 0 opens the data
 * storage screen, 1 returns tq3.j6's result, and any other kind sets the target's value to true.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DataStorageAction implements Function0 {
    public final int kind;
    public final Object target;

    public DataStorageAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((SettingsMainMenuFragment) this.target).showFragment("DataStorage", true);
                break;
            // Only this branch returns the callee's result; the other two fall through to
            // Unit.INSTANCE.
            case 1:
                return tq3.j6((tq3) this.target);
            default:
                ((p1.d2_2) this.target).setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
