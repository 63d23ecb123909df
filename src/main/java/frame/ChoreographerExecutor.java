/*
 * An Executor that runs each submitted command on the next frame callback of the given
 * Choreographer, by wrapping it in a FrameCallbackRunnable. As a result, execute returns before
 * the command runs.
 */
package frame;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public void execute(Runnable command) {
        this.choreographer.postFrameCallback(new FrameCallbackRunnable(command));
    }
}
