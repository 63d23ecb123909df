/*
 * Stores a nullable count, a text resource id and a modifier for a UsersOnlineCounter.render call.
 * invoke repeats that call with the given p1.o_2.
 */
package app.auth.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class IconLambda implements en.n_2 {
    public final Integer $count;
    public final int textRes;
    public final g2.h_2 $modifier;

    public IconLambda(Integer count, int textRes, g2.h_2 modifier, int $changed) {
        this.$count = count;
        this.textRes = textRes;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        int $composer = g3_2.a(1);
        // Arguments go in render's own order: text resource, flags from g3_2.a(1), modifier,
        // count, then the composer.
        UsersOnlineCounter.render(textRes, $composer, $modifier, $count, composer);
        return Unit.INSTANCE;
    }
}
