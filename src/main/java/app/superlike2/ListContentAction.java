/*
 * Restartable wrapper for an animated card. It keeps seven arguments and a flags word from the
 * constructor and replays them on every invoke. The only per-call input is the Composer, because
 * the Integer argument is unboxed to check its type and then ignored.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import en.q_2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the arguments of CardAnimationKt.AnimatedCard so the call can be replayed with the Composer
 * passed to invoke.
 */
public final class ListContentAction implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final SwipeController swipeController;
    public final Function0 onClick;
    public final Function1 onSwipe;
    public final q_2 cardContent;
    public final ComposableLambdaImpl content;
    public final int changed;

    /**
     * The values are stored exactly as given. Nothing is validated, so a null callback reaches
     * AnimatedCard unchanged.
     */
    public ListContentAction(Modifier modifier2, boolean z, SwipeController swipeController, Function0 function0, Function1 function1, q_2 function5, ComposableLambdaImpl composableLambda, int i) {
        this.modifier = modifier2;
        this.enabled = z;
        this.swipeController = swipeController;
        this.onClick = function0;
        this.onSwipe = function1;
        this.cardContent = function5;
        this.content = composableLambda;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A first argument that is not a Composer throws ClassCastException; a second argument
        // that is null or not an Integer also throws.
        Composer p02 = (Composer) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set before updateChangedFlags, e.g. 8 becomes 9. The order of the seven
        // stored values must match AnimatedCard.
        int j0 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The Composer goes eighth, after content, and the converted flags go last.
        CardAnimationKt.AnimatedCard(
                this.modifier,
                this.enabled,
                this.swipeController,
                this.onClick,
                this.onSwipe,
                this.cardContent,
                this.content,
                p02,
                j0);
        // Unit is returned whatever AnimatedCard does, and an exception it throws propagates out
        // of invoke.
        return Unit.INSTANCE;
    }
}
