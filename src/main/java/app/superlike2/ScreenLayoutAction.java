package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import en.n_2;
import en.p_2;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

/**
 * Holds the arguments of AppContentRenderer.renderAppContent so the call can be replayed with the
 * o_2 passed to invoke.
 */
public final class ScreenLayoutAction implements n_2 {
    public final boolean enabled;
    public final boolean locked;
    public final SwipeController swipeController;
    public final Card2 currentCard;
    public final Card2 nextCard;
    public final boolean superlikeVisible;
    public final p_2 cardOverlay;
    public final Function0 onClick;
    public final Function1 onSwipe;
    public final n_2 onSwiped;
    public final i_2 content;

    public ScreenLayoutAction(boolean z, boolean z2, SwipeController swipeController, Card2 card2,
                       Card2 card22, boolean z3, p_2 composableSlot4, Function0 function0,
                       Function1 function1, n_2 function2, i_2 composableLambda, int i) {
        this.enabled = z;
        this.locked = z2;
        this.swipeController = swipeController;
        this.currentCard = card2;
        this.nextCard = card22;
        this.superlikeVisible = z3;
        this.cardOverlay = composableSlot4;
        this.onClick = function0;
        this.onSwipe = function1;
        this.onSwiped = function2;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        ((Integer) p2).intValue();
        // The last argument is always g3_2.a(1), so no stored flags reach renderAppContent.
        // Argument order must match its signature, with the o_2 placed after content.
        AppContentRenderer.renderAppContent(
                this.enabled,
                this.locked,
                this.swipeController,
                this.currentCard,
                this.nextCard,
                this.superlikeVisible,
                this.cardOverlay,
                this.onClick,
                this.onSwipe,
                this.onSwiped,
                this.content,
                composer,
                g3_2.a(1));
        return Unit.a;
    }
}
