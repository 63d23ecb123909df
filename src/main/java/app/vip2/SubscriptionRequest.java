/*
 * Captures two subscriptions, a string key, a result callback and change flags so that
 * SubscriptionItemKt.SubscriptionItem can be replayed with a given Composer. Each invoke casts the
 * first argument to Composer and unboxes and ignores the second. It sets bit 0 on the stored flags
 * and passes the result of updateChangedFlags as the final argument.
 */
package app.vip2;

import en.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.Subscription;

public final class SubscriptionRequest implements Function2 {
    public final Subscription subscription;
    public final Subscription replacement;
    public final String key;
    public final Function1 onResult;
    public final int flags;

    public SubscriptionRequest(Subscription subscription, Subscription replacement, String key, Function1 onResult, int flags) {
        this.subscription = subscription;
        this.replacement = replacement;
        this.key = key;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // Bit 0 is added to the stored value whether or not it was already set. For example, 8
        // becomes 9, while 9 stays 9.
        int forcedFlags = this.flags | 1;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        Subscription subscription = this.subscription;
        Subscription subscription2 = this.replacement;
        String id = this.key;
        Function1 receiver = this.onResult;
        // The argument order is subscription, replacement, key, callback, composer, flags.
        // Swapping the two Subscription fields would still compile, because both have the same
        // type.
        SubscriptionItemKt.SubscriptionItem(subscription, subscription2, id, receiver, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
