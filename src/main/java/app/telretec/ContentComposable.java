package app.telretec;

import app.ui.compose.SnackbarContainer;

import en.n_2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r4_2;

/**
 * Wraps InnerComposable in a SnackbarContainer tied to the host state that ScreenComposable
 * remembers, so both share one snackbar host.
 */
public final class ContentComposable implements n_2 {
    public final x2_2 hostState;
    public final TelreTecFragment owner;
    public final r4_2 content;

    public ContentComposable(x2_2 hostState, TelreTecFragment owner, d2_2 content) {
        this.hostState = hostState;
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            z1.i_2 lambda = z1.j_2.c(-1922125943, composer, new InnerComposable(owner, content));
            SnackbarContainer.Container(hostState, 0L, lambda, composer, 390, 2);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
