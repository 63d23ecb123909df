/*
 * Replays PhotoRecommendationScreenKt.showStatRows with the three stored ints, in construction
 * order, when invoked with a composer as its first argument. The flags come from g3_2.a(1) on
 * every call.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ThreeIntInvoker implements n_2 {
    public final int first;
    public final int second;
    public final int third;

    public ThreeIntInvoker(int first, int second, int third, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(1);
        PhotoRecommendationScreenKt.showStatRows(first, this.second, third, composer, changed);
        return Unit.INSTANCE;
    }
}
