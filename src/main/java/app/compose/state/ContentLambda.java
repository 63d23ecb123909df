/*
 * Adapts HalfWidthDivider.drawHalfDivider to a two-argument function: invoking it with a composer
 * and an Integer redraws the divider using the stored holder and flags, with a changed value that
 * always comes from g3_2.a(1).
 */
package app.compose.state;

import en.n_2;

import g2.h_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ContentLambda implements n_2 {
    public final h_2 holder;
    public final int flags;

    public ContentLambda(h_2 modifier, int i, int i2) {
        this.holder = modifier;
        this.flags = i2;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).getClass();
        // The changed value is fixed at g3_2.a(1) whatever the caller's Integer holds; that
        // Integer is only checked for type.
        int changed = g3_2.a(1);
        h_2 modifier = this.holder;
        int i = this.flags;
        HalfWidthDivider.drawHalfDivider(modifier, composer, changed, i);
        return Unit.INSTANCE;
    }
}
