/*
 * With $arity 0 the receiver is a callback that receives a SetTab action for the Swipes list, and
 * Unit is returned. Any other value returns tq3.S5 of the receiver.
 */
package app.fenbefen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dramevia.LikeListType;
import app.dramevia.SympathyAction;

import yads.tq3;

public final class SwipesFunction implements Function0 {
    public final int $arity;
    public final Object receiver;

    public SwipesFunction(int i, Object obj) {
        this.$arity = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        // In this branch the receiver must be a tq3; in the branch below it must be a Function1.
        if (this.$arity != 0) {
            return tq3.S5((tq3) this.receiver);
        }
        ((Function1) this.receiver).invoke(new SympathyAction.SetTab(LikeListType.Swipes));
        return Unit.INSTANCE;
    }
}
