package app.subscriptions;

import en.n_2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import subscribe.plans.CloudsTopSubscribePlansState;

/**
 * Calls SubscriptionList with the captured arguments. The constructor's int is dropped, and the
 * flags are always derived from 3073.
 */
public final class SubscribeBlockContent implements n_2 {
    public final CloudsTopSubscribePlansState.CityGenderRate rate;
    public final Integer amount;
    public final List subscriptions;
    public final g2.h_2 modifier;
    public final boolean highlighted;

    public SubscribeBlockContent(CloudsTopSubscribePlansState.CityGenderRate rates, Integer integer, List list, g2.h_2 modifier, boolean b, int i) {
        this.rate = rates;
        this.amount = integer;
        this.subscriptions = list;
        this.modifier = modifier;
        this.highlighted = b;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        int i2 = g3_2.a(3073);
        SubscriptionListKt.SubscriptionList(rate, amount, subscriptions, modifier, highlighted, composer, i2);
        return Unit.INSTANCE;
    }
}
