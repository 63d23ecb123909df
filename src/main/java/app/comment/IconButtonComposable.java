/*
 * Replays CommentLargeFont with the values captured at construction: the comment, the modifier,
 * the selected and enabled states, the action content and the two action callbacks. The boxed
 * invoke unboxes the Composer and the flag and delegates; the flag it receives is not used, and
 * the stored $$changed is used instead.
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

public final class IconButtonComposable implements Function2 {
    /**
     * Flag word from the original call, kept so each replay can pass it on again.
     */
    public final int $$changed;
    public final Function2 $actionContent;
    public final CommentVO $comment;
    public final boolean $enabled;
    public final Function0 $onActionClick;
    public final Function1 $onActionStateChange;
    public final boolean $selected;
    public final Modifier $style;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public IconButtonComposable(CommentVO $comment, Modifier $style, boolean $selected, boolean $enabled, Function2 $actionContent, Function0 $onActionClick, Function1 $onActionStateChange, int $changed) {
        this.$comment = $comment;
        this.$style = $style;
        this.$selected = $selected;
        this.$enabled = $enabled;
        this.$actionContent = $actionContent;
        this.$onActionClick = $onActionClick;
        this.$onActionStateChange = $onActionStateChange;
        this.$$changed = $changed;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Unlike CommentItem, this call takes a single flag word. Bit 0 is set so Compose treats
        // the run as forced, and updateChangedFlags then prepares the word for the call.
        CommentViewKt.CommentLargeFont(this.$comment, this.$style, this.$selected, this.$enabled, this.$actionContent, this.$onActionClick, this.$onActionStateChange, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
