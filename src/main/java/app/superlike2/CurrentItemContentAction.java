/*
 * Content lambda for the current card in a stack. When the Composer says the body must run, it
 * opens a movable group keyed by the card id. Inside that group it remembers a
 * CurrentCardDragAction built from the click callback, scope, swipe controller, animatable, swipe
 * callback and card. It passes that handler, along with Modifier.Companion, the card and false,
 * into the wrapped content lambda. Otherwise the whole group is skipped.
 */
package app.superlike2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

import y.c_2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import zp.f0_2;

public final class CurrentItemContentAction implements Function2 {
    public final VoteStackCard card;
    public final ComposableLambdaImpl content;
    public final Function0 onClick;
    public final f0_2 coroutineScope;
    public final SwipeController swipeController;
    public final c_2 animatable;
    public final n_2 onSwipe;

    public CurrentItemContentAction(VoteStackCard card2, ComposableLambdaImpl composableLambda, Function0 function0,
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
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        // With low bits equal to 2, for example flags 6, the first argument is false and the
        // Composer may skip. Any other low bits, for example 3 or 0, force the body to run.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            VoteStackCard card2 = this.card;
            // Keying the movable group by "current_" plus the id ties remembered state to that
            // card when it moves; id 42 gives the key current_42.
            composer.startMovableGroup(1600107056, "current_" + card2.getId());
            Boolean falseObj = Boolean.FALSE;
            Function0 onClick = this.onClick;
            boolean z = composer.changed(onClick);
            f0_2 coroutineScope = this.coroutineScope;
            boolean z2 = z | composer.changedInstance(coroutineScope);
            SwipeController swipeController = this.swipeController;
            boolean z3 = z2 | composer.changed(swipeController);
            c_2 animatable = this.animatable;
            boolean z4 = z3 | composer.changedInstance(animatable);
            n_2 onSwipe = this.onSwipe;
            // Each captured input is compared: changed() for the callbacks and the controller,
            // changedInstance() for the scope, animatable and card. Any true result rebuilds the
            // handler.
            boolean z5 = z4 | composer.changed(onSwipe) | composer.changedInstance(card2);
            // Reuse the remembered drag handler unless one of its inputs changed
            Object objG = composer.rememberedValue();
            // A handler is also built on first composition, when nothing is remembered yet and the
            // Empty sentinel is returned.
            if (z5 || objG == Composer.Companion.getEmpty()) {
                CurrentCardDragAction dragAction = new CurrentCardDragAction(onClick, coroutineScope, swipeController, animatable, onSwipe, card2);
                composer.updateRememberedValue(dragAction);
                objG = dragAction;
            }
            Function1 handler = (Function1) objG;
            Integer localVar148 = 390;
            this.content.i(Modifier.Companion, card2, falseObj, handler, composer, localVar148);
            // This must pair with the startMovableGroup call above, or the Composer's group
            // structure is left unbalanced.
            composer.endMovableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
