package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.search.filter.CloudsCardPaymentState;
import en.n_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

/**
 * Two-argument n_2 callback that renders WeightInput with the stored input, flag and action.
 */
public final class MutedCallBinder implements n_2 {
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
        // The first argument must be an o_2 and the second a Number, or a cast throws
        // ClassCastException.
        o_2 composer = (o_2) obj;
        ((Number) obj2).intValue();
        CloudsCardPaymentState cloudsCardPaymentState = this.input;
        AppearanceFormKt.WeightInput(cloudsCardPaymentState, this.flag, this.action, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
