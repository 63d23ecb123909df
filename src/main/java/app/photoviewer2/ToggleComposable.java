/*
 * Redraws a reaction row from stored liked, disliked and enabled states, the two click callbacks
 * and a modifier.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import ui.Modifier2;

public final class ToggleComposable implements Function2 {
    public final boolean liked;
    public final boolean disliked;
    public final Function0 onLike;
    public final Function0 onDislike;
    public final Modifier2 modifier;
    public final boolean enabled;

    /**
     * The constructor order differs from the field order: booleans come last here, after the
     * callbacks.
     */
    public ToggleComposable(int i, Modifier2 modifier, Function0 onLike, Function0 onDislike, boolean liked, boolean disliked, boolean enabled) {
        this.liked = liked;
        this.disliked = disliked;
        this.onLike = onLike;
        this.onDislike = onDislike;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ReactionRow takes the flags first and the Composer before the three booleans. Flags come
        // from the constant 1.
        ReactionRowKt.ReactionRow(RecomposeScopeImplKt.updateChangedFlags(1), this.modifier, this.onLike, this.onDislike, composer, this.liked, this.disliked, this.enabled);
        return Unit.INSTANCE;
    }
}
