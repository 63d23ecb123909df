/*
 * Callback that re-runs SubscriptionBanner with the plans state, callback and modifier captured at
 * construction. It casts the first argument to Composer and passes updateChangedFlags(1) as the
 * flags, whatever integer arrives second.
 */
package app.top.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import subscribe.plans.CloudsTopSubscribePlansState;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public final Function1 callback;
    public final androidx.compose.ui.Modifier modifier;
    public final CloudsTopSubscribePlansState state;

    public ActionLambda(CloudsTopSubscribePlansState cloudsTopSubscribePlansState, Function1 function1, androidx.compose.ui.Modifier modifier2, int i) {
        this.state = cloudsTopSubscribePlansState;
        this.callback = function1;
        this.modifier = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SubscriptionPlans.SubscriptionBanner(this.state, this.callback, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
