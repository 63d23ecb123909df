/*
 * Wraps a three-argument content slot so it can be called as a two-argument composable body,
 * passing the captured model and the composer, and skipping its group when the composer allows.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.vo.ProfileVO;

public final class ConditionalContentLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function3 contentSlot;
    public final ProfileVO model;

    public ConditionalContentLambda(kotlin.jvm.functions.Function3 contentSlot, ProfileVO model) {
        this.contentSlot = contentSlot;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When shouldExecute returns false, the slot is skipped and skipToGroupEnd() runs instead.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The slot always receives 0 as its flags, whatever flags this lambda was called with.
            this.contentSlot.invoke(this.model, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
