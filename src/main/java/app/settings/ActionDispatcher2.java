/*
 * Pairs an action number with a target so one Function0 type can serve several callbacks, casting
 * the target as each action needs.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.pq0;
import yads.tq3;

// Runs the action selected by the index on the captured target.
public final class ActionDispatcher2 implements Function0 {
    public final int action;
    public final Object target;

    public ActionDispatcher2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Only 0 and 1 are matched; any other value, negatives too, takes the default branch.
        switch (action) {
            case 0:
                ((SettingsMainMenuFragment) target).showFragment("Sympathy", true);
                return Unit.INSTANCE;
            case 1:
                return pq0.a((pq0) target);
            default:
                return tq3.G6((tq3) target);
        }
    }
}
