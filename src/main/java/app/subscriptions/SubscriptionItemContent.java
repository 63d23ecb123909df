/*
 * Replays a SubscriptionItem call on each invoke, passing the given Composer together with the
 * subscription, selection state, click handler, modifier and highlighted flag captured at
 * construction.
 */
package app.subscriptions;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.search2.data.Subscription;

/**
 * Redraws one SubscriptionItem with the captured arguments. The constructor's int is kept as the
 * default mask, and the flags always come from RecomposeScopeImplKt.updateChangedFlags(1).
 */
public final class SubscriptionItemContent implements Function2 {
    public final Subscription subscription;
    public final boolean selected;
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean highlighted;
    /**
     * Passed through as the last SubscriptionItem argument on every call; unlike the flags, it
     * keeps the value the caller gave the constructor.
     */
    private final int defaultMask;

    public SubscriptionItemContent(Subscription subscription, boolean b, Function0 onClick, androidx.compose.ui.Modifier modifier, boolean b2, int i) {
        this.subscription = subscription;
        this.selected = b;
        this.onClick = onClick;
        this.modifier = modifier;
        this.highlighted = b2;
        this.defaultMask = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        SubscriptionItemKt.SubscriptionItem(subscription, selected, onClick, modifier, highlighted, composer, i, defaultMask);
        return Unit.INSTANCE;
    }
}
