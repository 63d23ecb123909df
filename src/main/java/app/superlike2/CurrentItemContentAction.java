package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import en.n_2;

import g2.h_2;

import androidx.compose.runtime.o_2;

import y.c_2;

import app.search.ui.i_2;

import zp.f0_2;

/**
 * Composable body for the current card. It keeps one CurrentCardDragAction per set of inputs and
 * hands it to content.
 */
public final class CurrentItemContentAction implements n_2 {
    public final Card2 card;
    public final i_2 content;
    public final Function0 onClick;
    public final f0_2 coroutineScope;
    public final SwipeController swipeController;
    public final c_2 animatable;
    public final n_2 onSwipe;

    public CurrentItemContentAction(Card2 card2, i_2 composableLambda, Function0 function0,
                             f0_2 coroutineScope, SwipeController swipeController,
                             c_2 animatable, n_2 function2) {
        this.card = card2;
        this.content = composableLambda;
        this.onClick = function0;
        this.coroutineScope = coroutineScope;
        this.swipeController = swipeController;
        this.animatable = animatable;
        this.onSwipe = function2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        o_2 composer = (o_2) p1;
        int intValue = ((Integer) p2).intValue();
        // The second argument to w is false only when the two low bits of intValue equal 2, e.g. 2
        // gives false and 3 gives true. When w returns false, P runs instead.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            Card2 card2 = this.card;
            // The key string joins a fixed prefix with the card id, e.g. current_42 for id 42.
            // This L call is paired with the V call at the end of the branch.
            composer.L(1600107056, "current_" + card2.getId());
            Boolean falseObj = Boolean.FALSE;
            Function0 onClick = this.onClick;
            boolean z = composer.X(onClick);
            f0_2 coroutineScope = this.coroutineScope;
            boolean z2 = z | composer.I(coroutineScope);
            SwipeController swipeController = this.swipeController;
            boolean z3 = z2 | composer.X(swipeController);
            c_2 animatable = this.animatable;
            boolean z4 = z3 | composer.I(animatable);
            n_2 onSwipe = this.onSwipe;
            // If any of onClick, coroutineScope, swipeController, animatable, onSwipe or card2
            // changed, a new handler is built. All six checks always run because | does not
            // short-circuit.
            boolean z5 = z4 | composer.X(onSwipe) | composer.I(card2);
            // Reuse the remembered drag handler unless one of its inputs changed
            Object objG = composer.G();
            if (z5 || objG == o_2.a_2.a) {
                CurrentCardDragAction dragAction = new CurrentCardDragAction(onClick, coroutineScope, swipeController, animatable, onSwipe, card2);
                composer.x(dragAction);
                objG = dragAction;
            }
            Function1 handler = (Function1) objG;
            Integer localVar148 = 390;
            this.content.i(h_2.a_2.b, card2, falseObj, handler, composer, localVar148);
            composer.V();
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
