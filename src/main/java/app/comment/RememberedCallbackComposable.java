/*
 * Shows deleteCommentDialog with two remembered callbacks that have no effect. It stores an OK
 * callback and a cancel callback in consecutive remembered slots, creates each one only on the
 * first composition, and skips its body when the flags say it can.
 */
package app.comment;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RememberedCallbackComposable implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The body runs unless the low two flag bits equal 2, the skippable case; bit 0 is also
        // passed to shouldExecute.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Composer.Companion.getEmpty() means nothing is remembered yet; only then is a
            // SwitchFunction1(0) created and stored, so later recompositions reuse it.
            Object it$iv$iv$iv = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            Object remembered = it$iv$iv$iv;
            if (it$iv$iv$iv == empty) {
                Object created = new SwitchFunction1(0);
                $composer.updateRememberedValue(created);
                remembered = created;
            }
            final Function1 function1 = (Function1) remembered;
            // The second rememberedValue read moves to the next slot, where the cancel action is
            // kept, and the same empty check applies to it.
            Object it$iv$iv$iv2 = $composer.rememberedValue();
            Object rememberedAction = it$iv$iv$iv2;
            if (it$iv$iv$iv2 == empty) {
                Object createdAction = new NoOpAction();
                $composer.updateRememberedValue(createdAction);
                rememberedAction = createdAction;
            }
            DeleteCommentDialogKt.deleteCommentDialog(function1, (Function0) rememberedAction, $composer, 54);
            return;
        }
        $composer.skipToGroupEnd();
    }
}
