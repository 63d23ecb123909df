package app.ui.actions2;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.utils.RefillAnalytics;
import ru.dalmenix.search2.utils.RefillAttempts;
import ru.dalmenix.search2.utils.utils.SharedDataService;

/**
 * kind 0 places the target placeable at 0,0 in the argument's placement scope. Every
 * other kind passes the RefillAttempts to RefillAnalytics and returns Unit.
 */
public final class RefillHandler implements Function1 {
    public final int kind;
    public final Object target;

    public RefillHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((Placeable.PlacementScope) argument).place((Placeable) target, 0, 0, 0f);
                return Unit.INSTANCE;
            default:
                RefillAnalytics.onRefillAttempts((SharedDataService) target, (RefillAttempts) argument);
                return Unit.INSTANCE;
        }
    }
}
