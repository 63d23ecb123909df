package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.search.filter.CloudsCardPaymentState;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Two-argument Function2 callback that renders WeightInput with the stored input, flag and action.
 */
public final class MutedCallBinder implements Function2 {
    public final CloudsCardPaymentState input;
    public final boolean flag;
    public final Function0 action;

    public MutedCallBinder(CloudsCardPaymentState cloudsCardPaymentState, boolean flag, Function0 action, int i) {
        this.input = cloudsCardPaymentState;
        this.flag = flag;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Composer and the second a Number, or a cast throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        CloudsCardPaymentState cloudsCardPaymentState = this.input;
        AppearanceFormKt.WeightInput(cloudsCardPaymentState, this.flag, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
