/*
 * Runnable that calls invoke on the held MultiAction each time it runs.
 */
package fenbefen;

import app.photoviewer2.MultiAction;

public final class InvokeRunnable implements Runnable {
    public final MultiAction $action;

    public InvokeRunnable(MultiAction multiAction) {
        this.$action = multiAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.$action.invoke();
    }
}
