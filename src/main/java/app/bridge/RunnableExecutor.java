/*
 * Executor whose execute passes every submitted command straight to h94.a.
 */
package app.bridge;

import java.util.concurrent.Executor;

import yads.h94;

public final class RunnableExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        h94.a(command);
    }
}
