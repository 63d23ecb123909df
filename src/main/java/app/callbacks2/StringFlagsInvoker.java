/*
 * Replays PhotoItemKt.PhotoLabel with the stored text, boolean and g2.h_2 value each time it is
 * invoked with a composer as its first argument. Of the two int fields, only flags is OR-ed with 1
 * and run through g3_2.a; extraFlags is passed unchanged as the final argument.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class StringFlagsInvoker implements n_2 {
    public final String text;
    public final boolean enabled;
    public final g2.h_2 state;
    public final int flags;
    public final int extraFlags;

    public StringFlagsInvoker(String status, boolean canDelete, g2.h_2 modifier, int flags, int extraFlags) {
        this.text = status;
        this.enabled = canDelete;
        this.state = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(flags | 1);
        PhotoItemKt.PhotoLabel(this.text, this.enabled, this.state, composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
