/*
 * Two-argument function that casts its first argument to p1.o_2 and calls
 * CloudsCardPaymentState.arrowIndicator with the captured owner, key and style, then returns Unit.
 */
package app.render;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class FrameDrawer implements en.n_2 {

    public final CallbackAdapter owner;
    public final long key;
    public final g2.h_2 style;

    public FrameDrawer(CallbackAdapter owner, long key, g2.h_2 style, int flags) {

        this.owner = owner;
        this.key = key;
        this.style = style;
    }

    @Override
    public final Object invoke(Object first, Object second) {

        p1.o_2 composerA = (p1.o_2) first;
        // The last argument to arrowIndicator is whatever g3_2.a returns for 385.
        int changedA = g3_2.a(385);
        CloudsCardPaymentState.arrowIndicator(owner, key, style, composerA, changedA);
        return Unit.INSTANCE;
    }
}
