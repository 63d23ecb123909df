/*
 * Chooses what to launch from the sheet's anchored state. When the sheet is expanded and a
 * PartiallyExpanded anchor exists, it launches two tasks in the scope: one with the animation and
 * one with the state. Otherwise it launches one task with the state and attaches onComplete to its
 * completion.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import async.Launcher;
import async.TaskScope;

import motion.AnimatedValue;

public final class ExpandOrCollapseAction implements Function0 {

    public final ComplaintType state;
    public final TaskScope scope;
    public final AnimatedValue animation;
    public final Function0 onComplete;

    public ExpandOrCollapseAction(ComplaintType state, TaskScope scope, AnimatedValue animation, Function0 onComplete) {
        this.state = state;
        this.scope = scope;
        this.animation = animation;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        ComplaintType state = this.state;

        // Both conditions are required. Without a PartiallyExpanded anchor, an expanded sheet
        // takes the else branch.
        if (state.anchoredState.currentValue.getValue() == ComplaintTargetType.Expanded && state.anchoredState.anchors().hasAnchor(ComplaintTargetType.PartiallyExpanded)) {
            TaskScope scope;

            scope = this.scope;
            // Neither of these two launches attaches onComplete.
            Launcher.launch(scope, null, null, new ApiFetchCountryContinuation(animation, null), 3);
            Launcher.launch(scope, null, null, new CodeObserver(state, null), 3);

        } else {
            // ErrorCallback ignores whatever the completion passes, so onComplete runs regardless
            // of how the task ends.
            Launcher.launch(scope, null, null, new BitmapPainter(state, null), 3).onCompletion(new ErrorCallback(onComplete));
        }

        return Unit.INSTANCE;
    }
}
