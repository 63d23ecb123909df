/*
 * Adapts a Runnable to a Choreographer frame callback. The frame time is ignored, and the task
 * runs once each time the callback fires.
 */
package frame;

import android.view.Choreographer;

public final class FrameCallbackRunnable implements Choreographer.FrameCallback {
    public final Runnable task;

    public FrameCallbackRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.task.run();
    }
}
