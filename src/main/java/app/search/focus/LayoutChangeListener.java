/*
 * Runs the keyboard height updater on every global layout pass of the view tree it is registered
 * with.
 */
package app.search.focus;

import android.view.ViewTreeObserver;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightUpdater updater;

    public LayoutChangeListener(KeyboardHeightUpdater keyboardHeightUpdater) {
        this.updater = keyboardHeightUpdater;
    }

    @Override
    public final void onGlobalLayout() {
        this.updater.invoke();
    }
}
