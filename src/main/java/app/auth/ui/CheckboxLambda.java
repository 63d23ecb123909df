/*
 * Keeps the arguments of an OfflineBanner.render call and repeats that call from invoke, using the
 * p1.o_2 first argument and ignoring the Integer second one.
 */
package app.auth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class CheckboxLambda implements en.n_2 {
    public final boolean canRetry;
    public final boolean isOffline;
    public final g2.h_2 $modifier;
    public final Function0 onRetry;

    /**
     * The int argument is not stored; invoke uses a fixed 1 instead.
     */
    public CheckboxLambda(boolean isOffline, boolean canRetry, Function0 onRetry, g2.h_2 modifier, int changed) {
        this.isOffline = isOffline;
        this.canRetry = canRetry;
        this.onRetry = onRetry;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();

        int $composer = g3_2.a(1);
        // The argument order matches the constructor's isOffline, canRetry, onRetry, modifier
        // order, with the p1.o_2 and the flags last.
        OfflineBanner.render(this.isOffline, this.canRetry, this.onRetry, this.$modifier, composer, $composer);
        return Unit.INSTANCE;
    }
}
