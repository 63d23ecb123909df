/*
 * Redraws the payment tab with values captured at construction. The constructor keeps a
 * PaymentMethod, a loading flag, a Modifier and a retry callback, and each invoke from the
 * composer hands all four to PaymentTabs.drawPaymentTab together with the composer it was given,
 * so repeated calls draw from the same captured references.
 */
package app.billing.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanBottomContent implements kotlin.jvm.functions.Function2 {
    public final PaymentMethod $scope;
    public final boolean $isLoading;
    public final androidx.compose.ui.Modifier $state;
    public final Function0 $onRetry;

    /**
     * changedFlags is dropped. drawPaymentTab always gets RecomposeScopeImplKt.updateChangedFlags(1), together with the captured
     * scope, loading flag, state and retry callback.
     */
    public PlanBottomContent(PaymentMethod scope, boolean isLoading, androidx.compose.ui.Modifier state, Function0 onRetry, int changedFlags) {
        this.$scope = scope;
        this.$isLoading = isLoading;
        this.$state = state;
        this.$onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // These casts fail fast: composerArg must be a Composer and changed a non-null Number, or
        // an exception is thrown before anything is drawn; the changed value is not read further.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        PaymentMethod scope = this.$scope;
        boolean isLoading = this.$isLoading;
        androidx.compose.ui.Modifier state = this.$state;
        Function0 onRetry = this.$onRetry;
        PaymentTabs.drawPaymentTab(scope, isLoading, state, onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
