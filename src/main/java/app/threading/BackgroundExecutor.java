/*
 * Executor that passes each command to the background executor held in the ThreadHelper
 * singleton's looperHelper.
 */
package app.threading;

import java.util.concurrent.Executor;

public final class BackgroundExecutor implements Executor {
  @Override
  public void execute(Runnable command) {
    ThreadHelper.getInstance().looperHelper.backgroundExecutor.execute(command);
  }
}
