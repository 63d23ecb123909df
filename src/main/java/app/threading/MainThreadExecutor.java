package app.threading;

import java.util.concurrent.Executor;

/**
 * Simple {@link Executor} implementation which posts runnables on the
 * main thread using {@link ThreadHelper#postToMainThread(Runnable)}.
 */
public final class MainThreadExecutor implements Executor {

  /**
   * Never runs inline, even when already on the main thread.
   */
  @Override
  public void execute(Runnable command) {
    ThreadHelper.getInstance().postToMainThread(command);
  }
}
