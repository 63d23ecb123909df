/*
 * Captures every argument of one CommentItem call so the composable can be run again with a fresh
 * Composer. The boxed invoke unboxes the Composer and the int flag and forwards them to the typed
 * invoke, which replays CommentItem with the stored values. The flag handed to invoke is ignored
 * in favour of the stored one.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final int $$changed;
    public final Function2 $actionContent;
    public final CommentVO $comment;
    public final boolean $enabled;
    /**
     * Second flag word, handed to CommentItem as its last argument without being adjusted, unlike
     * $$changed.
     */
    public final int $flags;
    public final Function0 $onActionClick;
    public final Function1 $onActionStateChange;
    public final boolean $selected;
    public final Modifier $style;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ButtonComposable(CommentVO $comment, Modifier $style, boolean $selected, boolean $enabled, Function2 $actionContent, Function0 $onActionClick, Function1 $onActionStateChange, int $changed, int $flags) {
        this.$comment = $comment;
        this.$style = $style;
        this.$selected = $selected;
        this.$enabled = $enabled;
        this.$actionContent = $actionContent;
        this.$onActionClick = $onActionClick;
        this.$onActionStateChange = $onActionStateChange;
        this.$$changed = $changed;
        this.$flags = $flags;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Setting bit 0 of the stored flags marks this run as a forced recomposition;
        // updateChangedFlags then rewrites the word for the new call.
        CommentViewKt.CommentItem(this.$comment, this.$style, this.$selected, this.$enabled, this.$actionContent, this.$onActionClick, this.$onActionStateChange, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$flags);
    }
}
