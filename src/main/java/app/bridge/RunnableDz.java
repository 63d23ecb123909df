/*
 * A Runnable that, when run, calls the static vq0.a with its stored task.
 */
package app.bridge;

import yads.vq0;

public final class RunnableDz implements Runnable {

    public final vq0 task;

    public RunnableDz(vq0 task) {
        this.task = task;
    }

    @Override
    public void run() {
        vq0.a(task);
    }

}
