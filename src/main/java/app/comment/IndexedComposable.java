/*
 * Replays commentCountRow for one index and modifier when invoked with a Composer.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedComposable implements Function2 {
    public final int $$changed;
    public final int $index;
    public final Modifier $style;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public IndexedComposable(int $index, int $flags, int $changed, Modifier $style) {
        this.$index = $index;
        this.$$changed = $changed;
        this.$style = $style;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Only the force bit is turned into this flag word. It goes in as the second argument with
        // the stored $$changed third, so commentCountRow's parameter order differs from the
        // constructor's.
        final int resolvedTag = RecomposeScopeImplKt.updateChangedFlags(1);
        CommentCountRowKt.commentCountRow(this.$index, resolvedTag, this.$$changed, this.$style, $composer);
    }
}
