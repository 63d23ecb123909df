/*
 * Adapts SupportScreen_Compose.ScreenContent to a two-argument callback. Each call passes the
 * composer and flags derived from the constant 1, and uses the incoming Integer only for a null
 * check.
 */
package app.screens;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ScreenActionContent implements n_2 {
    public final SupportScreen_Compose screen;

    /**
     * The int argument is not stored.
     */
    public ScreenActionContent(SupportScreen_Compose supportScreen_Compose, int i) {
        this.screen = supportScreen_Compose;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 block = (o_2) obj;
        ((Integer) obj2).getClass();
        int stable = SupportScreen_Compose.$stable;
        int changed = g3_2.a(1);
        this.screen.ScreenContent(changed, block);
        return Unit.INSTANCE;
    }
}
