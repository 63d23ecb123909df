package app.top.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import subscribe.plans.CloudsTopSubscribePlansState;

/**
 * Re-runs SubscriptionBanner with the captured state, callback and modifier; the caller's int is
 * discarded and the flags come from 1.
 */
public final class ActionLambda implements en.n_2 {
    public final Function1 callback;
    public final g2.h_2 modifier;
    public final CloudsTopSubscribePlansState state;

    public ActionLambda(CloudsTopSubscribePlansState cloudsTopSubscribePlansState, Function1 function1, g2.h_2 modifier2, int i) {
        this.state = cloudsTopSubscribePlansState;
        this.callback = function1;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        o_2 composer = (o_2) obj;
        int updateChangedFlags = g3_2.a(1);
        SubscriptionPlans.SubscriptionBanner(this.state, this.callback, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
