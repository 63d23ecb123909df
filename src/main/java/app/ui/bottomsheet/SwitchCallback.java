/*
 * Two callbacks in one class, chosen by kind. Kind 0 stores a new IndexSelection of the previous
 * and newly selected selectors into the holder's current value and returns Unit. Any other kind
 * adds the second transition to the first one's transitions list and returns a TransitionHandle
 * holding both. For that kind, the DisposeScope argument is cast but not used further.
 */
package app.ui.bottomsheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.DisposeScope;

import holders.StateHolder;

import app.layout.IndexSelector;

import motion.MotionTransition;

public final class SwitchCallback implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * First and second are untyped. The types they need depend on kind, and a mismatch throws
     * ClassCastException only when invoke runs.
     */
    public SwitchCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0:
                StateHolder stateHolder;
                IndexSelector previous;
                IndexSelector selected;
                layout.IndexSelection selection;

                stateHolder = (StateHolder) first;
                previous = (IndexSelector) second;
                selected = (IndexSelector) input;

                selection = new layout.IndexSelection(previous, selected);
                stateHolder.current.setValue(selection);
                return Unit.INSTANCE;

            default:
                MotionTransition transitionState;
                MotionTransition targetState;

                transitionState = (MotionTransition) first;
                targetState = (MotionTransition) second;

                MotionTransition stateToAdd;
                DisposeScope scope;

                scope = (DisposeScope) input;
                stateToAdd = targetState;

                transitionState.transitions.add(stateToAdd);

                return new motion.TransitionHandle(transitionState, targetState);
        }
    }
}
