/*
 * Restartable wrapper for the card area. It captures eleven values for renderAppContent: two
 * flags, the swipe controller, the current and next cards, the superlike flag, an overlay slot,
 * three callbacks and a content lambda. It replays them with the incoming Composer. The
 * constructor's trailing int is not stored in any field.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;
import en.p_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the arguments of AppContentRenderer.renderAppContent so the call can be replayed with the
 * Composer passed to invoke.
 */
public final class ScreenLayoutAction implements Function2 {
    public final boolean enabled;
    public final boolean locked;
    public final SwipeController swipeController;
    /**
     * currentCard and nextCard are forwarded in this order, so swapping them at construction swaps
     * the arguments renderAppContent receives.
     */
    public final VoteStackCard currentCard;
    public final VoteStackCard nextCard;
    public final boolean superlikeVisible;
    public final p_2 cardOverlay;
    public final Function0 onClick;
    public final Function1 onSwipe;
    public final n_2 onSwiped;
    public final ComposableLambdaImpl content;

    /**
     * Parameters arrive in renderAppContent's order, so callers must keep that order when adding
     * or removing values.
     */
    public ScreenLayoutAction(boolean z, boolean z2, SwipeController swipeController, VoteStackCard card2,
                       VoteStackCard card22, boolean z3, p_2 composableSlot4, Function0 function0,
                       Function1 function1, n_2 function2, ComposableLambdaImpl composableLambda, int i) {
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
        // A first argument that is not a Composer throws ClassCastException; the second must be a
        // non-null Integer and is otherwise ignored.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The last argument is always RecomposeScopeImplKt.updateChangedFlags(1), so no stored flags reach renderAppContent.
        // Argument order must match its signature, with the Composer placed after content.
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
                RecomposeScopeImplKt.updateChangedFlags(1));
        // Unit is returned whatever renderAppContent does.
        return Unit.INSTANCE;
    }
}
