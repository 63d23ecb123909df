/*
 * Restart lambda that calls showPhotoVotes again with the captured state, model and callback, so
 * Compose can recompose that call on its own.
 */
package app.feature;

import app.flow.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentLambda implements kotlin.jvm.functions.Function2 {
    public final cq.g_2 state;
    public final u1_2 model;
    public final Function1 onAction;
    public final int flags;

    public ContentLambda(cq.g_2 state, u1_2 model, Function1 onAction, int flags) {
        this.state = state;
        this.model = model;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedObj).getClass();
        // ORing in 1 marks the call as forced, so captured flags of 6 become 7; the changed value
        // passed in is only unboxed.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        PhotoVotesScreenKt.showPhotoVotes(state, model, onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
