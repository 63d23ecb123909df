/*
 * Stateless composable lambda that emits ServiceCardsKt.ServiceHorizontalSpacer with g3_2.a(1),
 * never reading changedArg.
 */
package app.compose4;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class SpacerBlock implements en.n_2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ServiceCardsKt.ServiceHorizontalSpacer(g3_2.a(1), composer);
        return Unit.INSTANCE;
    }
}
