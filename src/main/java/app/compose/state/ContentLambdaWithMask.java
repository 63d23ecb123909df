/*
 * Adapts FullWidthDivider.drawFullDivider to a two-argument function of a composer and an Integer.
 * On each call the stored flags, with bit 0 forced on, go through g3_2.a to form the changed
 * value, and the stored mask is passed as the last argument.
 */
package app.compose.state;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ContentLambdaWithMask implements n_2 {
    public final h_2 holder;
    public final int flags;
    public final int mask;

    public ContentLambdaWithMask(h_2 modifier, int i, int i2) {
        this.holder = modifier;
        this.flags = i;
        this.mask = i2;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // Example: flags 4 becomes 5 before g3_2.a, and flags 5 stays 5.
        int changed = g3_2.a(this.flags | 1);
        h_2 modifier = this.holder;
        FullWidthDivider.drawFullDivider(modifier, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
