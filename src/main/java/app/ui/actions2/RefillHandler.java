package app.ui.actions2;

import f3.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.utils.RefillAnalytics;
import ru.dalmenix.search2.utils.RefillAttempts;
import ru.dalmenix.search2.utils.utils.SharedDataService;

/**
 * kind 0 hands the argument and target to x1_2.a_2.l, with both trailing ints set to 0. Every
 * other kind passes the RefillAttempts to RefillAnalytics and returns its result.
 */
public final class RefillHandler implements Function1 {
    public final int kind;
    public final Object target;

    public RefillHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                x1_2.a_2.l((x1_2.a_2) obj, (x1_2) target, 0, 0);
                return Unit.INSTANCE;
            default:
                return RefillAnalytics.onRefillAttempts((SharedDataService) target, (RefillAttempts) obj);
        }
    }
}
