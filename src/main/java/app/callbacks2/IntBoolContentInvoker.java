/*
 * Replays PhotoItemKt.PhotoBadges with the two stored ints and the boolean when invoked with a
 * composer as its first argument. The flags always come from g3_2.a(7), not from any field.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class IntBoolContentInvoker implements n_2 {
    public final int first;
    public final int second;
    public final boolean enabled;

    public IntBoolContentInvoker(int first, int second, int changed, boolean enabled) {
        this.first = first;
        this.second = second;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(7);
        PhotoItemKt.PhotoBadges(this.first, this.second, this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
