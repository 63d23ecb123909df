/*
 * Replays ActionButton with the captured text id, title and click callback when invoked with a
 * Composer; the boxed invoke unboxes its arguments and delegates.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextActionComposable implements Function2 {
    public final int $$changed;
    public final Function0 $onClick;
    public final int $textId;
    public final String $title;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The constructor takes the callback first, while ActionButton expects text id, title and then
     * callback, so the replay reorders them.
     */
    public TextActionComposable(Function0 $onClick, String $title, int $textId, int $changed) {
        this.$onClick = $onClick;
        this.$title = $title;
        this.$textId = $textId;
        this.$$changed = $changed;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Bit 0 is set on the stored flags to force the replay to run.
        CommentActionsKt.ActionButton(this.$textId, this.$title, this.$onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
