/*
 * Selects by kind among three zero-argument value readers over the stored target.
 */
package app.photoviewer2;

import kotlin.jvm.functions.Function0;

import provider.ValueProvider;
import selection.SelectionManager;
import yads.Deferred;

public final class MultiValueFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public MultiValueFunction0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target must match the kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
            return ((ValueProvider) this.target).provide();
            case 1:
            // Kind 1 reads the current value of the selection state for false. Values above 1, and
            // negatives, fall to the Deferred branch.
            return ((SelectionManager) this.target).stateFor(false).value;
            default:
            return Deferred.resolve((Deferred) this.target);
        }
    }
}
