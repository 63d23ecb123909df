/*
 * Function0 that detaches a PostDrawListener. It removes the listener from the ViewTreeObserver it
 * was added to while that observer is alive, otherwise from the view's current observer if that
 * one is alive, and from neither when both are dead. Always returns kotlin.Unit.
 */
package authorization;

import android.view.View;
import android.view.ViewTreeObserver;

public final class DrawListenerRemover implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final ViewTreeObserver observerOwner;
    public final PostDrawListener listener;
    public final View view;

    public DrawListenerRemover(ViewTreeObserver observerOwner, PostDrawListener listener, View view) {
        this.observerOwner = observerOwner;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final kotlin.Unit invoke() {
        ViewTreeObserver observer = observerOwner;
        // Calling remove on a dead ViewTreeObserver throws IllegalStateException, hence the
        // isAlive checks.
        if (observer.isAlive()) {
            observer.removeOnDrawListener(listener);
        } else {
            // The original observer is dead; fall back to the view's current one.
            View v = view;
            if (v.getViewTreeObserver().isAlive()) {
                v.getViewTreeObserver().removeOnDrawListener(listener);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
