/*
 * Replays CommentActions with the four captured callbacks, passed in order from first to fourth.
 * The boxed invoke unboxes the Composer and the flag and forwards them to the typed one.
 */
package app.comment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FourActionsComposable implements Function2 {
    public final Function0 $first;
    public final Function0 $fourth;
    public final Function0 $second;
    public final Function0 $third;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public FourActionsComposable(Function0 $first, Function0 $second, Function0 $third, Function0 $fourth, int $changed) {
        this.$first = $first;
        this.$second = $second;
        this.$third = $third;
        this.$fourth = $fourth;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The flag word is built from the constant 1 alone, the force bit, rather than from any
        // value supplied by a caller.
        CommentActionsKt.CommentActions(this.$first, this.$second, this.$third, this.$fourth, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
