/*
 * A two-argument composer lambda whose behavior is fixed by the constructor that built it: the
 * no-argument constructor sets kind 0 and the int constructor sets kind 1.
 */
package app.compose;

import app.vip2.VipScreenParts;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ComposeActionLambda implements n_2 {
    public final int kind;

    public ComposeActionLambda() {
        kind = 0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        o_2 composer = (o_2) p1;
        Integer flags = (Integer) p2;

        switch (kind) {
            case 0: {
                // Kind 0 draws nothing. It only passes bit 0 of the flags, and whether the low two
                // bits equal 2, to composer.w, and calls composer.P() when that returns false.
                int currentFlags = flags;

                if (!composer.w(currentFlags & 1, (currentFlags & 3) != 2)) {
                    composer.P();
                }

                return Unit.INSTANCE;
            }
            default: {
                // Kind 1 ignores the incoming flags and always calls VipScreenParts.render with
                // g3_2.a(1).
                VipScreenParts.render(g3_2.a(1), composer);
                return Unit.INSTANCE;
            }
        }
    }

    // Any argument selects the second variant.
    public ComposeActionLambda(int variant) {
        kind = 1;
    }
}
