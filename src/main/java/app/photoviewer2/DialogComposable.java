/*
 * Captures the liked, disliked and enabled state, the two click callbacks, a modifier and an
 * animation callback. It forwards them to ReactionButtons each time it is invoked with a Composer.
 * The integer argument is only null-checked, and fixed flags are used instead.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class DialogComposable implements Function2 {
    public final boolean liked;
    public final boolean disliked;
    public final boolean enabled;
    public final Function0 onLike;
    public final Function0 onDislike;
    public final Modifier2 modifier;
    public final Function1 onAnimationChanged;

    /**
     * Stores each value as given. No check ties liked and disliked together, so both may be true
     * at once.
     */
    public DialogComposable(boolean liked, boolean disliked, boolean enabled, Function0 onLike, Function0 onDislike, Modifier2 modifier, Function1 onAnimationChanged, int i) {
        this.liked = liked;
        this.disliked = disliked;
        this.enabled = enabled;
        this.onLike = onLike;
        this.onDislike = onDislike;
        this.modifier = modifier;
        this.onAnimationChanged = onAnimationChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags derive from the constant 1, not from the caller's integer.
        int a = RecomposeScopeImplKt.updateChangedFlags(1);
        // The Composer and flags come after all captured values, matching the order
        // ReactionButtons takes them.
        LikeButtonsKt.ReactionButtons(this.liked, this.disliked, this.enabled, this.onLike, this.onDislike, this.modifier, this.onAnimationChanged, composer, a);
        return Unit.INSTANCE;
    }
}
