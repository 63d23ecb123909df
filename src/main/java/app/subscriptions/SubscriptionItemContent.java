package app.subscriptions;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.Subscription;

/**
 * Redraws one SubscriptionItem with the captured arguments. The constructor's int is not stored,
 * and the flags always come from g3_2.a(1).
 */
public final class SubscriptionItemContent implements n_2 {
    public final Subscription subscription;
    public final boolean selected;
    public final Function0 onClick;
    public final g2.h_2 modifier;
    public final boolean highlighted;

    public SubscriptionItemContent(Subscription subscription, boolean b, Function0 onClick, g2.h_2 modifier, boolean b2, int i) {
        this.subscription = subscription;
        this.selected = b;
        this.onClick = onClick;
        this.modifier = modifier;
        this.highlighted = b2;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int i = g3_2.a(1);
        SubscriptionItemKt.SubscriptionItem(subscription, selected, onClick, modifier, highlighted, composer, i);
        return Unit.INSTANCE;
    }
}
