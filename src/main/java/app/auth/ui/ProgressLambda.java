/*
 * Replays an AuthorizationHeaderKt.AuthorizationHeader call from a stored compact flag, modifier,
 * z1.i_2 content and changed flags, each time invoke gets a p1.o_2.
 */
package app.auth.ui;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

public final class ProgressLambda implements en.n_2 {
    public final boolean compact;
    public final g2.h_2 modifier;
    public final z1.i_2 content;
    public final int changedFlags;

    public ProgressLambda(boolean compact, g2.h_2 modifier, z1.i_2 content, int changedFlags) {
        this.compact = compact;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        p1.o_2 composer = (p1.o_2) arg0;
        ((Integer) arg1).intValue();
        int i = 1;
        // The flags are changedFlags with bit 1 added; for example, 8 gives 9 before g3_2.a.
        int $composer = g3_2.a(this.changedFlags | i);
        AuthorizationHeaderKt.AuthorizationHeader(this.compact, this.modifier, this.content, composer, $composer);
        return Unit.INSTANCE;
    }
}
