/*
 * Wraps a click action as a Runnable, so each run calls invoke on the action held since
 * construction.
 */
package app.postphoto.listeners;

import app.guest.callbacks.ClickActionFunction;

public final class InvokeRunnable implements Runnable {

    public final ClickActionFunction action;

    public InvokeRunnable(ClickActionFunction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
