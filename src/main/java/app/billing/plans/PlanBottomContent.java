package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class PlanBottomContent implements en.n_2 {
    public final PaymentMethod $scope;
    public final boolean $isLoading;
    public final g2.h_2 $state;
    public final Function0 $onRetry;

    /**
     * changedFlags is dropped. drawPaymentTab always gets g3_2.a(1), together with the captured
     * scope, loading flag, state and retry callback.
     */
    public PlanBottomContent(PaymentMethod scope, boolean isLoading, g2.h_2 state, Function0 onRetry, int changedFlags) {
        this.$scope = scope;
        this.$isLoading = isLoading;
        this.$state = state;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        PaymentMethod scope = this.$scope;
        boolean isLoading = this.$isLoading;
        g2.h_2 state = this.$state;
        Function0 onRetry = this.$onRetry;
        PaymentTabs.drawPaymentTab(scope, isLoading, state, onRetry, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
