/*
 * Forwards events to callbacks chosen by $arity. With 0 it sends a sympathy reload to $action and
 * a range reload to $eventFlow, which it treats as a callback. Any other value casts $eventFlow to
 * a LikeKind and passes it to $action. Both paths return Unit.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.LikeKind;
import app.dramevia.SympathyAction;

import fenbefen.search.RangeAction;

public final class EventForwardFunction implements Function0 {
    public final int $arity;
    public final Function1 $action;
    public final Object $eventFlow;

    /**
     * The selector is the last constructor argument here, unlike the sibling classes that take it
     * first.
     */
    public EventForwardFunction(Function1 action, Object eventFlow, int arity) {
        this.$arity = arity;
        this.$action = action;
        this.$eventFlow = eventFlow;
    }

    @Override
    public final Object invoke() {
        switch (this.$arity) {
            case 0:
                this.$action.invoke(SympathyAction.ReloadInitialData.INSTANCE);
                ((Function1) this.$eventFlow).invoke(RangeAction.Reload.INSTANCE);
                break;
            default:
                this.$action.invoke((LikeKind) this.$eventFlow);
                break;
        }
        return Unit.INSTANCE;
    }
}
