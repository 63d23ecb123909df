/*
 * Builds the enter, exit and change handles for one transition in a single init call and returns
 * them together. The enter and exit handles each get a provider and predicate pair built from the
 * same visibility and size state objects. The change handle gets a fixed key plus arguments that
 * carry an origin offset, taken from whichever of the two states has a measured size. Any of the
 * three handles is null when its transition is null. The transition field is always read for its
 * current phase, so it must be non-null.
 */
package animation;

import app.graphics.layer.LayerOffset;

import y.TransitionState;

public final class TransitionStateFactory implements TransitionStateProvider {
    public final TransitionState.Transition enterTransition;
    public final TransitionState.Transition exitTransition;
    public final TransitionState transition;
    /**
     * Read in two ways: as a constructor argument for every provider, predicate and
     * change-argument object, and as one of the two possible sources of the origin size.
     */
    public final Database visibilityState;
    public final CursorWrapper sizeState;
    public final TransitionState.Transition changeTransition;

    public TransitionStateFactory(TransitionState.Transition enterTransition, TransitionState.Transition exitTransition, TransitionState transition, Database visibilityState, CursorWrapper sizeState, TransitionState.Transition changeTransition) {
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
        this.transition = transition;
        this.visibilityState = visibilityState;
        this.sizeState = sizeState;
        this.changeTransition = changeTransition;
    }

    @Override
    public TransitionStateResult init() {
        TransitionState.Transition enter = this.enterTransition;
        Database visibility = this.visibilityState;
        CursorWrapper size = this.sizeState;
        TransitionState.Transition.Handle enterHandle;
        TransitionState.Transition.Handle exitHandle;
        TransitionState.Transition.Handle changeHandle;
        // A null enter transition gives a null enter handle instead of an error. The exit and
        // change transitions follow the same rule below.
        if (enter != null) {
            TransitionProvider provider = new TransitionProvider(visibility, size);
            TransitionPredicate predicate = new TransitionPredicate(visibility, size);
            enterHandle = enter.createHandle(provider, predicate);
        } else {
            enterHandle = null;
        }
        TransitionState.Transition exit = this.exitTransition;
        if (exit != null) {
            ExitTransitionProvider exitProvider = new ExitTransitionProvider(visibility, size);
            ExitTransitionPredicate exitPredicate = new ExitTransitionPredicate(visibility, size);
            exitHandle = exit.createHandle(exitProvider, exitPredicate);
        } else {
            exitHandle = null;
        }
        // Stays null when neither state holds a size, and in that case ChangeArgs is built with a
        // null origin.
        LayerOffset origin = null;
        TransitionState transition = this.transition;
        // The phase is compared by reference with the PreEnter constant, so only that exact object
        // selects the visibility-first order. Every other phase falls to the else branch.
        Object phase = transition.state.currentState();
        TransitionPhase preEnter = TransitionPhase.PreEnter;
        // Before entering, the visibility side's size wins; afterwards the size side's does
        if (phase == preEnter) {
            SizeMeasure ssize = visibility.getState().size;
            if (ssize != null) {
                long packed = ssize.packedSize;
                // The packed long is handed to LayerOffset unchanged. No unpacking or scaling
                // happens here.
                origin = new LayerOffset(packed);
            }
            // This is the fallback. The size state is consulted only when the visibility state had
            // no size.
            if (origin == null) {
                SizeMeasure csize = size.getState().size;
                if (csize != null) {
                    long packed2 = csize.packedSize;
                    origin = new LayerOffset(packed2);
                }
            }
        } else {
            SizeMeasure csize2 = size.getState().size;
            if (csize2 != null) {
                long packed3 = csize2.packedSize;
                origin = new LayerOffset(packed3);
            }
            if (origin == null) {
                SizeMeasure ssize2 = visibility.getState().size;
                if (ssize2 != null) {
                    long packed4 = ssize2.packedSize;
                    origin = new LayerOffset(packed4);
                }
            }
        }
        TransitionState.Transition change = this.changeTransition;
        if (change != null) {
            // The change handle always uses the same shared key, whatever the origin turns out to
            // be.
            TransitionKeys key = TransitionKeys.changeKey;
            ChangeArgs changeArgs = new ChangeArgs(origin, visibility, size);
            changeHandle = change.createHandle(key, changeArgs);
        } else {
            changeHandle = null;
        }
        // The handles are passed in the order enter, exit, change, and any of them may be null.
        return new TransitionStateResult(enterHandle, exitHandle, changeHandle);
    }
}
