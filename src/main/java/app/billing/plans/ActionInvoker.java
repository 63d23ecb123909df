/*
 * Defers a one-argument callback until a no-argument call: the constructor stores the callback and
 * its PaymentMethod, and invoke passes that scope to the callback, discards its result and returns
 * Unit.
 */
package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final Function1 $block;
    public final PaymentMethod $scope;

    public ActionInvoker(Function1 block, PaymentMethod scope) {
        this.$block = block;
        this.$scope = scope;
    }

    @Override
    public final Object invoke() {
        this.$block.invoke(this.$scope);
        return Unit.INSTANCE;
    }
}
