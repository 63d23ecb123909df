/*
 * A no-argument callback that reads the id of the captured subscription and passes it to the
 * stored one-argument function each time it runs.
 */
package app.vip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.Subscription;

public final class SubscriptionIdCallback implements Function0 {
    public final Subscription subscription;
    public final Function1 onIdReceived;

    public SubscriptionIdCallback(Function1 onIdReceived, Subscription subscription) {
        this.onIdReceived = onIdReceived;
        this.subscription = subscription;
    }

    @Override
    public Object invoke() {
        // The id is read when invoke runs, not when the callback is built, so it reflects the
        // subscription's state at call time.
        String id = this.subscription.getId();
        this.onIdReceived.invoke(id);
        return Unit.INSTANCE;
    }
}
