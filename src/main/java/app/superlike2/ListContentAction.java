package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import en.n_2;
import en.q_2;

import g2.h_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Holds the arguments of CardAnimationKt.AnimatedCard so the call can be replayed with the o_2
 * passed to invoke.
 */
public final class ListContentAction implements n_2 {
    public final h_2 modifier;
    public final boolean enabled;
    public final SwipeController swipeController;
    public final Function0 onClick;
    public final Function1 onSwipe;
    public final q_2 cardContent;
    public final i_2 content;
    public final int changed;

    public ListContentAction(h_2 modifier2, boolean z, SwipeController swipeController, Function0 function0, Function1 function1, q_2 function5, i_2 composableLambda, int i) {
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
        o_2 p02 = (o_2) p0;
        ((Integer) p1).intValue();
        // Bit 0 of changed is always set before g3_2.a, e.g. 8 becomes 9. The order of the seven
        // stored values must match AnimatedCard.
        int j0 = g3_2.a(this.changed | 1);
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
        return Unit.a;
    }
}
