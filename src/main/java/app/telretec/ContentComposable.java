/*
 * Composable body that wraps the screen in a SnackbarContainer bound to the x2_2 host state. The
 * screen content itself comes from an InnerComposable built from the owner and the state holder.
 */
package app.telretec;

import app.ui.compose.SnackbarContainer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.bottomsheet.x2_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.r4_2;

public final class ContentComposable implements Function2 {
    public final x2_2 hostState;
    public final TelreTecFragment owner;
    public final r4_2 content;

    public ContentComposable(x2_2 hostState, TelreTecFragment owner, MutableState content) {
        this.hostState = hostState;
        this.owner = owner;
        // The holder is cast to r4_2 because InnerComposable reads it through that type, so a
        // holder of any other type fails here with ClassCastException.
        this.content = (r4_2) content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping, in which case the previous group is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.runtime.internal.ComposableLambdaImpl lambda = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1922125943, true, new InnerComposable(owner, content), composer, 54);
            SnackbarContainer.Container(hostState, 0L, lambda, composer, 390, 2);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
