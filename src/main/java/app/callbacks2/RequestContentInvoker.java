/*
 * Replays SnackbarHostKt.SnackbarHost with the stored x2_2 value and modifier when invoked with a
 * composer as its first argument. flags gets its lowest bit set and passes through g3_2.a, while
 * extraFlags is forwarded untouched as the last argument. Flags of 0 therefore enter g3_2.a as 1.
 */
package app.callbacks2;

import en.n_2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class RequestContentInvoker implements n_2 {
    public final x2_2 request;
    public final g2.h_2 modifier;
    public final int flags;
    public final int extraFlags;

    public RequestContentInvoker(x2_2 request, g2.h_2 modifier, int flags, int extraFlags) {
        this.request = request;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        o_2 composer = (o_2) object1;
        int changed = g3_2.a(flags | 1);
        SnackbarHostKt.SnackbarHost(this.request, this.modifier, composer, changed, extraFlags);
        return Unit.INSTANCE;
    }
}
