/*
 * Captures the arguments of one SubscriptionList call and replays them on each invoke with the
 * given Composer. Rate, amount, subscriptions, modifier and highlighted are passed through
 * unchanged, and the incoming Integer is only null-checked.
 */
package app.subscriptions;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import subscribe.plans.CloudsTopSubscribePlansState;

public final class SubscribeBlockContent implements Function2 {
    public final CloudsTopSubscribePlansState.CityGenderRate rate;
    public final Integer amount;
    public final List subscriptions;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean highlighted;

    /**
     * The trailing int is dropped.
     */
    public SubscribeBlockContent(CloudsTopSubscribePlansState.CityGenderRate rates, Integer integer, List list, androidx.compose.ui.Modifier modifier, boolean b, int i) {
        this.rate = rates;
        this.amount = integer;
        this.subscriptions = list;
        this.modifier = modifier;
        this.highlighted = b;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags always come from the constant 3073 rather than the caller's Integer, so every
        // replay passes the same value.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(3073);
        SubscriptionListKt.SubscriptionList(rate, amount, subscriptions, modifier, highlighted, composer, i2);
        return Unit.INSTANCE;
    }
}
