/*
 * Holds a subscription, a title and a selection callback so that
 * VipSubscriptionRow.SubscriptionRow can be called again with a given Composer. The changed
 * argument is unboxed and ignored. The flags given to the constructor are not kept either.
 */
package app.vip2;

import en.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.Subscription;

public final class SubscriptionAction implements Function2 {
    public final Subscription subscription;
    public final String title;
    public final Function1 onSelect;

    public SubscriptionAction(Subscription subscription, String title, Function1 onSelect, int flags) {
        this.subscription = subscription;
        this.title = title;
        this.onSelect = onSelect;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // 1 | 1 evaluates to 1, so updateChangedFlags receives 1 on every call. This holds
        // whatever flags were passed at construction or as the changed argument.
        int forcedFlags = 1 | 1;
        int flags = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        Subscription subscription = this.subscription;
        String title = this.title;
        Function1 onSelect = this.onSelect;
        VipSubscriptionRow.SubscriptionRow(subscription, title, onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
