package app.dradeza;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import yads.tq3;

public final class SwitchedAction implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchedAction(int i, Object obj) {
        kind = i;
        target = obj;
    }

    /**
     * kind chooses the branch. 0 needs target to be a DradeZaFragment, and any other value
     * casts target to tq3.
     */
    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                KProperty<Object>[] properties = DradeZaFragment.properties;
                ((DradeZaFragment) obj).showRewardsDialog(false);
                return Unit.INSTANCE;
            default:
                return tq3.V8((tq3) obj);
        }
    }
}
