/*
 * An Executor that hands each task to an Android Handler's message queue.
 */
package app.bridge;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable runnable) {
        // The task runs later on the handler's Looper thread and never inline in the caller.
        this.handler.post(runnable);
    }
}
